/*
 * Holds mutable state for a navigation menu and has no behaviour; callers read and write the
 * public fields directly.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.view.ViewGroup;

/**
 * Presenter of a navigation menu: the menu view, the header container, whether the top inset pads
 * the menu and the last top inset.
 */
public class NavigationMenuPresenter {
    public View menuView;
    public ViewGroup headerLayout;
    public boolean isBehindStatusBar;
    public int paddingTopDefault;
}
