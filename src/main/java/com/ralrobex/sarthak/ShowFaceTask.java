/*
 * Runnable carrying a target, a value and a kind that picks what run does with them.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;

/**
 * A task posted to a view's queue. Kind 10 hands a matched face picture to the attendance
 * callback.
 */
public final class ShowFaceTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public ShowFaceTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing. For kind 10, target must be an ApiCallback and value a
        // Bitmap, or the casts throw ClassCastException.
        if (kind == 10) {
            ((ApiCallback) target).onFaceMatched((Bitmap) value);
        }
    }
}
