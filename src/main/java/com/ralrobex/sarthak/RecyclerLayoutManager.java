/*
 * Abstract view of a list layout manager. It exposes width, horizontal padding and the children,
 * which is what edge measurement needs.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * The list layout members the edge helpers read.
 */
public abstract class RecyclerLayoutManager {
    public int width;

    public abstract int getPaddingLeft();

    public abstract int getPaddingRight();

    public abstract View getChildAt(int index);

    public abstract int getChildCount();
}
