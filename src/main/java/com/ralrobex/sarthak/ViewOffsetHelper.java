/*
 * Keeps a view shifted vertically from its laid-out top.
 */
package com.ralrobex.sarthak;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a view by offset from the top it had after its last layout.
 */
public final class ViewOffsetHelper {
    public View view;
    public int layoutTop;
    public int layoutLeft;
    public int offset;

    public void applyOffsets() {
        View v = view;
        // Moves the view by the gap between the wanted and current offset. With layoutTop 100, top
        // 120 and offset 30, it shifts by 10, to 130.
        ViewCompat.offsetTopAndBottom(v, offset - (v.getTop() - layoutTop));
    }
}
