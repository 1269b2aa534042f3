/*
 * Binds a row's retry area. bind ignores the position and installs a RetryClickListener carrying
 * this holder and the code 8, which replaces any listener left from an earlier bind.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.RetryClickListener;

public class MyActivityAdapter$EmptyViewHolder extends BaseViewHolder {
  public final AdapterHolder adapter;

  @BindView(R.id.retry)
  public LinearLayout retryLayout;

  public MyActivityAdapter$EmptyViewHolder(AdapterHolder adapter, View view) {
    super(view);
    this.adapter = adapter;
    ButterKnife.bind(this, view);
  }

  @Override
  public final void bind(int position) {
    retryLayout.setOnClickListener(new RetryClickListener(this, 8));
  }
}
