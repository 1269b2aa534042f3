/*
 * Immutable value holder: the three insets are fixed at construction, and the getters return the
 * public final fields unchanged; there is no bottom inset.
 */
package com.ralrobex.sarthak;

/**
 * The left, top and right insets applied to a view.
 */
public class WindowInsetsState {
    public final int insetLeft;
    public final int insetTop;
    public final int insetRight;

    public WindowInsetsState(int insetLeft, int insetTop, int insetRight) {
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
    }

    public int getInsetLeft() {
        return insetLeft;
    }

    public int getInsetTop() {
        return insetTop;
    }

    public int getInsetRight() {
        return insetRight;
    }
}
