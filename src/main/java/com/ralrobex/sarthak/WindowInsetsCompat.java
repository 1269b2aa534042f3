/*
 * Wraps a platform WindowInsets, possibly null, and reads the system window insets from it, giving
 * 0 when it is absent.
 */
package com.ralrobex.sarthak;

import android.view.WindowInsets;

/**
 * Window insets over the platform WindowInsets; impl holds them.
 */
public class WindowInsetsCompat {
    public final WindowInsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(insets);
    }

    public static WindowInsetsCompat create(Object view, WindowInsets insets) {
        // view is not read; the result is the same as calling the constructor.
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public int getSystemWindowInsetBottom() {
        // Null wrapped insets give 0 here and in the other three getters, so callers need no null
        // check.
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetBottom();
    }

    public int getSystemWindowInsetLeft() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetRight() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetTop() {
        return impl.insets == null ? 0 : impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the wrapped insets with Objects.equals, so two wrappers of null are
        // equal; hashCode gives 0 for null to match.
        return o instanceof WindowInsetsCompat && java.util.Objects.equals(impl.insets, ((WindowInsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets == null ? 0 : impl.insets.hashCode();
    }
}
