/*
 * Runnable posted to carry out a deferred UI action, where kind chooses both the action and how
 * target is cast.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A task posted to a view's queue. Kind 10 reports a face that did not match to the attendance
 * callback; kind 16 shows the soft keyboard for the focused view.
 */
public class DelayedNavigation implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedNavigation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((ApiCallback) target).showStatus("Face not matched");
                break;
            // Every kind but 10 takes this branch and casts target to View; flags 0 asks for the
            // keyboard with no extra options.
            default: {
                View view = (View) target;
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(view, 0);
            }
        }
    }
}
