/*
 * Sets the fragment's recyclerView and loading fields from the view passed to ButterKnife.bind in
 * setUpViews. If either id is missing, or holds a view of another type, the bind throws
 * IllegalStateException.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_tour;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class MyTour_ViewBinding implements Unbinder
{
    public MyTour_ViewBinding(MyTour target, View source)
    {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
    }
}
