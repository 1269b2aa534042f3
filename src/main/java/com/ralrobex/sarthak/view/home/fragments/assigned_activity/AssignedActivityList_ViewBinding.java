package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ViewFinder;

/**
 * Binds the list, the empty-state layout and the loading view as required views. unbind() leaves
 * them set.
 */
public class AssignedActivityList_ViewBinding implements Unbinder {
  public AssignedActivityList_ViewBinding(AssignedActivityList fragment, View source) {
    fragment.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.assignedActivityRecyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.noRecordFound, "field 'noRecordFound'");
    fragment.noRecordFound = ViewFinder.castView(view, R.id.noRecordFound, "field 'noRecordFound'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.loading, "field 'loading'");
    fragment.loading = ViewFinder.castView(view, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
