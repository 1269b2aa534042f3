/*
 * Abstract insets builder: subclasses supply build and may override the setters.
 */
package com.ralrobex.sarthak;

import androidx.core.graphics.Insets;

/**
 * Base of the window insets builders. insetsArray holds per-type insets set before build.
 */
public abstract class WindowInsetsBuilderBase {
    public final WindowInsetsCompat insets;
    public Insets[] insetsArray;

    public WindowInsetsBuilderBase() {
        // The no-argument form leaves insets null.
        this(null);
    }

    public WindowInsetsBuilderBase(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public abstract WindowInsetsCompat build();

    /**
     * The setters here ignore their argument, so a subclass that does not override one drops that
     * inset type.
     */
    public void setSystemWindowInsets(Insets insets) {
    }

    public void setStableInsets(Insets insets) {
    }

    public void setSystemGestureInsets(Insets insets) {
    }

    public void setTappableElementInsets(Insets insets) {
    }

    public void setDisplayCutoutInsets(Insets insets) {
    }

    /**
     * Applies insets set through insetsArray before build.
     */
    public void applyPending() {
    }
}
