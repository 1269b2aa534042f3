/*
 * Lays out a CoordinatorLayout child in the default way and then reapplies an offset through a
 * ViewOffsetHelper, which is created on the first layout. Each layout first records the view's new
 * top and left as its base position. A nonzero pendingOffset is then copied into the helper once
 * and reset to 0.
 */
package com.ralrobex.sarthak;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewOffsetHelper viewOffsetHelper;
    public int pendingOffset;

    public ViewOffsetBehavior() {
        pendingOffset = 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        defaultLayoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            ViewOffsetHelper helper = new ViewOffsetHelper();
            helper.view = child;
            viewOffsetHelper = helper;
        }
        ViewOffsetHelper offsetHelper = viewOffsetHelper;
        View view = offsetHelper.view;
        // The base position is refreshed on every pass, so it matches where the parent has just
        // placed the view.
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();
        viewOffsetHelper.applyOffsets();
        int offset = pendingOffset;
        if (offset != 0) {
            ViewOffsetHelper pendingHelper = viewOffsetHelper;
            if (pendingHelper.offset != offset) {
                pendingHelper.offset = offset;
                pendingHelper.applyOffsets();
            }
            pendingOffset = 0;
        }
        return true;
    }

    public final int getTopAndBottomOffset() {
        ViewOffsetHelper offsetHelper = viewOffsetHelper;
        // Returns 0 before the first layout, when no helper exists yet.
        return offsetHelper != null ? offsetHelper.offset : 0;
    }

    public void defaultLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public ViewOffsetBehavior(int unused) {
    }
}
