package com.ralrobex.sarthak;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Receives item selections and preparation of a menu.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onPrepareMenu(MenuBuilder menu);
}
