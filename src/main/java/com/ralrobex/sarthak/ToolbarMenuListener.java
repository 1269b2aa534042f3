package com.ralrobex.sarthak;

/**
 * Marks the toolbar's own menu item listener.
 */
public interface ToolbarMenuListener {
}
