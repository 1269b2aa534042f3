/*
 * ButterKnife runs this constructor from the holder's ButterKnife.bind call and sets each view
 * field by id from the row. findRequiredViewAsType and the castView-over-findRequiredView pairs do
 * the same job. Both throw IllegalStateException naming the quoted field if the id is absent or
 * the view has another type, so the row layout must contain all six ids.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class MyTourAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public MyTourAdapter$ViewHolder_ViewBinding(MyTourAdapter$ViewHolder target, View source)
    {
        target.navigate = Utils.findRequiredViewAsType(source, R.id.navigate, "field 'navigate'", ImageView.class);
        target.thumbnail = Utils.castView(Utils.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'"), R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.activityName = Utils.castView(Utils.findRequiredView(source, R.id.activityName, "field 'activityName'"), R.id.activityName, "field 'activityName'", TextView.class);
        target.remark = Utils.castView(Utils.findRequiredView(source, R.id.remark, "field 'remark'"), R.id.remark, "field 'remark'", TextView.class);
        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'", TextView.class);
        target.dateTextView = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'dateTextView'"), R.id.date, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
    }
}
