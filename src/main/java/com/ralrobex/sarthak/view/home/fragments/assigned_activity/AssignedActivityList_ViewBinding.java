/*
 * Attaches the list's RecyclerView, empty-state layout and loading layout to the fragment's
 * fields. Every lookup is required, so a missing id or a wrong view type throws an exception that
 * names the field.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class AssignedActivityList_ViewBinding implements Unbinder {
  public AssignedActivityList_ViewBinding(AssignedActivityList fragment, View source) {
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.assignedActivityRecyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.noRecordFound, "field 'noRecordFound'");
    fragment.noRecordFound = Utils.castView(view, R.id.noRecordFound, "field 'noRecordFound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    fragment.loading = Utils.castView(view, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  /**
   * No references are dropped on unbind.
   */
  @Override
  public void unbind() {
  }
}
