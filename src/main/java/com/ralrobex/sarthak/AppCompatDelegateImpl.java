package com.ralrobex.sarthak;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The activity delegate as its menu callbacks see it: r is the window.
 */
public class AppCompatDelegateImpl {
    public Window r;

    // Closes the panel of the menu
    public void q(MenuBuilder menu) {
    }
}
