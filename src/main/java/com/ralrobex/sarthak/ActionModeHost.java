/*
 * Holds an action bar and a themed context as public fields; ensureActionBar does nothing here.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

/**
 * Owns the support action bar, created on demand by ensureActionBar.
 */
public class ActionModeHost {
    public ActionBar actionBar;
    public Context themedContext;

    public void ensureActionBar() {
    }

    public Context getActionBarThemedContext() {
        // Returns whatever was assigned to themedContext, which may be null.
        return themedContext;
    }
}
