/*
 * Static factory that builds a platform Insets from four edge values.
 */
package com.ralrobex.sarthak;

import android.graphics.Insets;

public abstract class InsetsFactory {
    /**
     * Plain static wrapper over Insets.of.
     */
    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
