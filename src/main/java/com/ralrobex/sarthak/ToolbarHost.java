package com.ralrobex.sarthak;

/**
 * A screen that shows its own toolbar.
 */
public interface ToolbarHost {
}
