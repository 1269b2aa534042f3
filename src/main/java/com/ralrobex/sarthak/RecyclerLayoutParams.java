/*
 * Margin layout params plus a Rect for the child's decoration insets. The Rect is allocated once
 * per params object and can only be updated in place.
 */
package com.ralrobex.sarthak;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * Child layout params that also keep the child's decoration insets.
 */
public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
