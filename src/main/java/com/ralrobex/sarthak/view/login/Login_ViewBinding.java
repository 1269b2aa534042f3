package com.ralrobex.sarthak.view.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ViewFinder;
import com.ralrobex.sarthak.LoginClickListener;

public class Login_ViewBinding implements Unbinder {

  public Login_ViewBinding(Login login, View view) {
    login.username = ViewFinder.findRequiredViewAsType(view, R.id.etUsername, "field 'username'", EditText.class);
    login.password = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.etPassword, "field 'password'"), R.id.etPassword, "field 'password'", EditText.class);
    login.rememberMe = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id.rememberMe, "field 'rememberMe'"), R.id.rememberMe, "field 'rememberMe'", CheckBox.class);
    ViewFinder.findRequiredView(view, R.id.txt_forgot, "method 'forgot'").setOnClickListener(new LoginClickListener(login, 0));
    ViewFinder.findRequiredView(view, R.id.btnSignIn, "method 'signIn'").setOnClickListener(new LoginClickListener(login, 1));
  }

  @Override
  public void unbind() {
  }
}
