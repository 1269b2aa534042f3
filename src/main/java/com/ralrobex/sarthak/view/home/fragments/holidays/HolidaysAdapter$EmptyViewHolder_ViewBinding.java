/*
 * Finds the required retry view in the row and assigns it to the holder's retryLayout as a
 * LinearLayout. It throws if the view is missing or has another type, and unbind does nothing.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class HolidaysAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public HolidaysAdapter$EmptyViewHolder_ViewBinding(HolidaysAdapter$EmptyViewHolder target,
      View source) {
    target.retryLayout = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
