package com.ralrobex.sarthak;

/**
 * Marks the handler of menu item clicks.
 */
public interface MenuItemClickHandler {
}
