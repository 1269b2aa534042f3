/*
 * Builds the row the assigned-activity list shows when it has nothing to display. The row offers a
 * retry area, and its clicks go to a RetryClickListener built around this holder.
 */
package com.ralrobex.sarthak.view.home.fragments.assigned_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;

public class AssignedActivityAdapter$EmptyViewHolder extends BaseViewHolder {
  public final AdapterHolder adapter;
  @BindView(R.id.retry)
  public LinearLayout retryLayout;

  public AssignedActivityAdapter$EmptyViewHolder(AdapterHolder adapter, View itemView) {
    super(itemView);
    this.adapter=adapter;
    ButterKnife.bind(this, itemView);
  }

  /**
   * The position is unused, and a new listener bound to this holder is attached on every bind.
   */
  @Override
  public final void bind(int position) {
    retryLayout.setOnClickListener(new RetryClickListener(this, 0));
  }
}
