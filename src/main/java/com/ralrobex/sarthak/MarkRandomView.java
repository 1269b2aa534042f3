package com.ralrobex.sarthak;

/**
 * The random attendance screen, as its presenter sees it.
 */
public interface MarkRandomView {
}
