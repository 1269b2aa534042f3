/*
 * One callback that receives a KeyEvent and returns a boolean.
 */
package com.ralrobex.sarthak;

import android.view.KeyEvent;

public interface KeyEventCallback {
    boolean dispatchKeyEvent(KeyEvent keyEvent);
}
