/*
 * Wraps one platform WindowInsets, which may be null, and answers the consumed and system-window
 * queries from it; setInsets replaces the whole typeInsets array, keeping the caller's reference
 * rather than a copy.
 */
package com.ralrobex.sarthak;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * The implementation behind a WindowInsetsCompat: the platform insets and per-type insets set by
 * a builder.
 */
public class WindowInsetsImpl {
    public final WindowInsets insets;
    public Insets[] typeInsets;

    public WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public void setInsets(Insets[] typeInsets) {
        this.typeInsets = typeInsets;
    }

    // Whether the insets are consumed
    public boolean isConsumed() {
        // A null wrapped value counts as consumed.
        return insets == null || insets.isConsumed();
    }

    // The system window insets
    public Insets getSystemWindowInsets() {
        // Null gives Insets.NONE; otherwise the four platform system-window values are copied into
        // an androidx Insets in left, top, right, bottom order.
        return insets == null ? Insets.NONE : Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    // The insets with the system window part consumed
    public WindowInsetsCompat consumeSystemWindowInsets() {
        // A null wrapped value is passed on as null instead of being consumed.
        return new WindowInsetsCompat(insets == null ? null : insets.consumeSystemWindowInsets());
    }
}
