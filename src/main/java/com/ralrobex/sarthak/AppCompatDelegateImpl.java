/*
 * Exposes the delegate's Window as a public mutable field, so the menu callbacks that hold this
 * object can read the window.
 */
package com.ralrobex.sarthak;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The activity delegate as its menu callbacks see it: its window.
 */
public class AppCompatDelegateImpl {
    public Window window;

    // Closes the panel of the menu
    public void checkCloseActionMenu(MenuBuilder menu) {
    }
}
