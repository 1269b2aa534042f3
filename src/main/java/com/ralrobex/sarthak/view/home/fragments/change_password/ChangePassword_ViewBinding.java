/*
 * Binds the fragment's three TextInputLayout fields from the inflated view by id. ButterKnife
 * throws, naming the quoted field, if a view is missing or has the wrong type. It also sets a
 * ClickDispatcher with code 3 on the changePassword button. unbind does nothing, so the references
 * are never cleared.
 */
package com.ralrobex.sarthak.view.home.fragments.change_password;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.R;

public class ChangePassword_ViewBinding implements Unbinder {
  public ChangePassword_ViewBinding(ChangePassword target, View source) {
    target.currentPassword = Utils.findRequiredViewAsType(source, R.id.currentPassword, "field 'currentPassword'", TextInputLayout.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, R.id.newPassword, "field 'newPassword'"), R.id.newPassword, "field 'newPassword'", TextInputLayout.class);
    target.confirmPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirmPassword, "field 'confirmPassword'"), R.id.confirmPassword, "field 'confirmPassword'", TextInputLayout.class);
    // The quoted description names changePassword as the method behind this click.
    Utils.findRequiredView(source, R.id.changePassword, "method 'changePassword'").setOnClickListener(new ClickDispatcher(target,3));
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
