/*
 * Debounced click listener for the Login screen's two buttons; Butter Knife's
 * DebouncingOnClickListener ignores a second click in the same frame, so a quick double tap runs
 * doClick once.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.ralrobex.sarthak.view.login.Login;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click target of the Login screen: kind 0 opens Forgot, kind 1 signs in.
 */
public final class LoginClickListener extends DebouncingOnClickListener {
    public final Login login;
    public final int kind;

    public LoginClickListener(Login login, int kind) {
        this.login = login;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        // Any kind other than 0 signs in, not only 1.
        if (kind == 0) {
            login.forgot();
        } else {
            login.signIn();
        }
    }
}
