/*
 * Static wrappers around the platform WindowInsets.Builder: a caller creates a builder, either
 * empty or seeded from existing insets, sets each kind of inset through the setters here, and then
 * calls build() on the builder itself, since nothing here builds it.
 */
package com.ralrobex.sarthak;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * WindowInsets.Builder calls of API 29 and later.
 */
public final class WindowInsetsHelper {
    /**
     * Private, so the class is never instantiated and every member is used statically.
     */
    private WindowInsetsHelper() {
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        // Starts from every value of the given insets, so only the kinds set afterwards differ
        // from them.
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    // The builder has no inset setter for the cutout; these are the mandatory system gesture insets.
    public static void setDisplayCutoutInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
