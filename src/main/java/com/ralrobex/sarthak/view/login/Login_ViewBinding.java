/*
 * Wires Login's fields to the inflated layout, failing if a required view is missing or has the
 * wrong type. It attaches LoginClickListener to the forgot link (index 0) and the sign-in button
 * (index 1), matching the method names in the description strings.
 */
package com.ralrobex.sarthak.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.LoginClickListener;

public class Login_ViewBinding implements Unbinder {

  public Login_ViewBinding(Login login, View view) {
    login.username = Utils.findRequiredViewAsType(view, R.id.etUsername, "field 'username'", EditText.class);
    login.password = Utils.castView(Utils.findRequiredView(view, R.id.etPassword, "field 'password'"), R.id.etPassword, "field 'password'", EditText.class);
    login.rememberMe = Utils.castView(Utils.findRequiredView(view, R.id.rememberMe, "field 'rememberMe'"), R.id.rememberMe, "field 'rememberMe'", CheckBox.class);
    // Index 0 goes with forgot and index 1 with signIn; the description strings name the target
    // method for error messages.
    Utils.findRequiredView(view, R.id.txt_forgot, "method 'forgot'").setOnClickListener(new LoginClickListener(login, 0));
    Utils.findRequiredView(view, R.id.btnSignIn, "method 'signIn'").setOnClickListener(new LoginClickListener(login, 1));
  }

  @Override
  public void unbind() {
  }
}
