/*
 * Sets MyActivity's recycler and loading fields from the fragment layout. Both ids are required,
 * so a layout without them fails at bind time. unbind leaves the fields set.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class MyActivity_ViewBinding implements Unbinder {
  public MyActivity_ViewBinding(MyActivity target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
