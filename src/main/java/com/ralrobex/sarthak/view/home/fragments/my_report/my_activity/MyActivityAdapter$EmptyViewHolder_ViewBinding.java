/*
 * Looks up the retry layout for the empty row holder. The lookup is required, so a row layout
 * without that id fails during binding; unbind does nothing.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class MyActivityAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public MyActivityAdapter$EmptyViewHolder_ViewBinding(
      MyActivityAdapter$EmptyViewHolder target,
      View source) {
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
