package com.ralrobex.sarthak;

/**
 * Presents a menu and forwards its events to callback.
 */
public final class OverflowMenuPresenter {
    public MenuPresenterCallback callback;
    public Object menu;
    public int openSubMenuId;
}
