/*
 * Margin layout params plus a final, initially empty Rect of decoration insets, which is changed
 * in place rather than replaced.
 */
package com.ralrobex.sarthak;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Layout params of an item, with the insets its decorations add.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
