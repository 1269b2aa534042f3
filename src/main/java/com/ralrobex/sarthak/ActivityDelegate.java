/*
 * Returns true when the forwarded key event was handled.
 */
package com.ralrobex.sarthak;

import android.view.KeyEvent;

/**
 * Receives the key events an activity forwards.
 */
public interface ActivityDelegate {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
