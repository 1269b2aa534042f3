/*
 * Abstract hook that maps a framework MenuItem to its wrapper item.
 */
package com.ralrobex.sarthak;

import android.view.MenuItem;

/**
 * Wraps framework menu items; MenuExpandListener hands the wrapped item to its delegate.
 */
public abstract class MenuWrapperBase {
    public abstract MenuItem getMenuItemWrapper(MenuItem item);
}
