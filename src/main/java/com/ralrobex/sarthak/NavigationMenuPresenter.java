package com.ralrobex.sarthak;

import android.view.View;
import android.view.ViewGroup;

/**
 * Presenter of a navigation menu: a is the menu view, b the header container, D whether the top
 * inset pads the menu and F the last top inset.
 */
public class NavigationMenuPresenter {
    public View a;
    public ViewGroup b;
    public boolean D;
    public int F;
}
