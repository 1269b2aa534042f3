/*
 * Runnable that leaves the splash activity for the next screen.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.content.Intent;

import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.login.Login;

/**
 * Posted by the splash screen. Kind 0 opens Login, kind 1 opens Home; either way the splash screen
 * then finishes, so back does not return to it.
 */
public final class SplashNavigator implements Runnable {
    public final Activity activity;
    public final int kind;

    public SplashNavigator(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 goes to Home; every other kind, not just 0, goes to Login.
        Class<?> target = kind == 1 ? Home.class : Login.class;
        activity.startActivity(new Intent(activity, target));
        // finish comes after startActivity, so the new screen is already requested when the splash
        // closes.
        activity.finish();
    }
}
