/*
 * Plain mutable state with no behaviour; callers set and read its fields directly.
 */
package com.ralrobex.sarthak;

import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Presents a menu and forwards its events to callback.
 */
public final class OverflowMenuPresenter {
    public MenuPresenter.Callback callback;
    public Object menu;
    public int openSubMenuId;
}
