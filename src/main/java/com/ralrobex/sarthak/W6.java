package com.ralrobex.sarthak;

/**
 * Told the new state after a child view is hidden.
 */
public interface W6 {
    void a(int state);
}
