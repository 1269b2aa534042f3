package com.ralrobex.sarthak;

import android.graphics.Insets;

public abstract class InsetsFactory {
    /**
     * Plain static wrapper; the arguments are left, top, right, bottom.
     */
    public static Insets of(int i, int i2, int i3, int i4) {
        return Insets.of(i, i2, i3, i4);
    }
}
