/*
 * Single-method callback, so a lambda can implement it.
 */
package com.ralrobex.sarthak;

/**
 * Told the new state after a child view is hidden.
 */
public interface HiddenStateListener {
    void onStateChanged(int state);
}
