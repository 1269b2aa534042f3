/*
 * Wraps a menu item expand listener so that, on both expand and collapse, the delegate receives
 * the wrapper that helper.getMenuItemWrapper gives for the raw item. The delegate's boolean is
 * returned unchanged.
 */
package com.ralrobex.sarthak;

import android.view.MenuItem;

public final class MenuExpandListener implements MenuItem.OnActionExpandListener {

    public final MenuWrapperBase helper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuExpandListener(MenuWrapperBase helper, MenuItem.OnActionExpandListener delegate) {
        this.helper = helper;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return delegate.onMenuItemActionExpand(helper.getMenuItemWrapper(item));
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return delegate.onMenuItemActionCollapse(helper.getMenuItemWrapper(item));
    }

}
