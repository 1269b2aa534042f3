/*
 * Callers compare child start and end against parent start and end through these methods, one axis
 * at a time.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * Gives the bounds of a layout and its children along one axis.
 */
public interface LayoutManagerHelper {
    View getChildAt(int index);

    int getChildCount();

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
