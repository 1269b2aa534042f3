/*
 * Key event callback that passes every event to the activity delegate and returns its handled flag
 * unchanged.
 */
package com.ralrobex.sarthak;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventCallback {
    public final ActivityDelegate activityDelegate;

    public KeyEventForwarder(ActivityDelegate activityDelegate) {
        this.activityDelegate = activityDelegate;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.activityDelegate.dispatchKeyEvent(keyEvent);
    }
}
