/*
 * Wires the mark-office-location button in the fragment's layout to a ClickDispatcher that holds
 * the fragment, and fails at bind time if that view is missing.
 */
package com.ralrobex.sarthak.view.home.fragments.office_location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ClickDispatcher;

public class CaptureOfficeLocation_ViewBinding implements Unbinder {
  public CaptureOfficeLocation_ViewBinding(CaptureOfficeLocation target, View root) {

    Utils.findRequiredView(root, R.id.markOfficeLocation, "method 'markOfficeLocation'").setOnClickListener(new ClickDispatcher(target, 2));
  }

  /**
   * Does nothing, so the click listener stays on the view.
   */
  @Override
  public void unbind() {
  }
}
