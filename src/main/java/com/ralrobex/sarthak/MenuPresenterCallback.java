package com.ralrobex.sarthak;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Told when a menu closes and asked whether a submenu may open.
 */
public interface MenuPresenterCallback {
    void notifyChange(MenuBuilder menu, boolean allMenusAreClosing);

    boolean selectItem(MenuBuilder subMenu);
}
