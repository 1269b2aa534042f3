/*
 * ButterKnife runs this constructor from the holder's ButterKnife.bind call and sets each of the
 * seven view fields by id from the row. findRequiredViewAsType and the
 * castView-over-findRequiredView pairs behave alike: each throws IllegalStateException naming the
 * quoted field when the id is missing or the view's type differs. userPhoto must be a
 * CircleImageView, and the rest must be TextViews.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public MyTeamAdapter$ViewHolder_ViewBinding(MyTeamAdapter$ViewHolder target, View source)
    {
        target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.designation = Utils.castView(Utils.findRequiredView(source, R.id.designation, "field 'designation'"), R.id.designation, "field 'designation'", TextView.class);
        target.status = Utils.castView(Utils.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.distance = Utils.castView(Utils.findRequiredView(source, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.attendanceLocation = Utils.castView(Utils.findRequiredView(source, R.id.attendanceLocation, "field 'attendanceLocation'"), R.id.attendanceLocation, "field 'attendanceLocation'", TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}
