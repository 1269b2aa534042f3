package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ViewFinder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills each row view by its id. The quoted field name is a label for that lookup.
 */
public class MyTeamAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public MyTeamAdapter$ViewHolder_ViewBinding(MyTeamAdapter$ViewHolder target, View source)
    {
        // userPhoto is typed as CircleImageView, so the layout's R.id.userPhoto view must be that
        // class.
        target.userPhoto = (CircleImageView) ViewFinder.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
        target.name = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        target.designation = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.designation, "field 'designation'"), R.id.designation, "field 'designation'", TextView.class);
        target.status = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        target.distance = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.distance, "field 'distance'"), R.id.distance, "field 'distance'", TextView.class);
        target.time = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        target.attendanceLocation = (TextView) ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.attendanceLocation, "field 'attendanceLocation'"), R.id.attendanceLocation, "field 'attendanceLocation'", TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}
