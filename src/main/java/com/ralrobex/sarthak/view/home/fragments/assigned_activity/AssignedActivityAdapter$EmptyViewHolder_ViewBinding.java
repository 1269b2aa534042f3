/*
 * Finds the retry layout of the empty-state row and stores it on the holder. ButterKnife throws if
 * the id is missing or the view is not a LinearLayout.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class AssignedActivityAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public AssignedActivityAdapter$EmptyViewHolder_ViewBinding(
      AssignedActivityAdapter$EmptyViewHolder holder, View source) {
    holder.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryLayout'", LinearLayout.class);
  }

  /**
   * Unbinding clears nothing.
   */
  @Override
  public void unbind() {
  }
}
