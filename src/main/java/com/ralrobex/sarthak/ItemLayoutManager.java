/*
 * Wraps an optional parent ViewGroup and forwards padding and child queries to it; with no parent
 * set, paddings and the child count read as 0 and children as null.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out in a parent view.
 */
public class ItemLayoutManager {
    public ViewGroup parent;
    public int height;

    public int getPaddingTop() {
        return parent != null ? parent.getPaddingTop() : 0;
    }

    public int getPaddingBottom() {
        return parent != null ? parent.getPaddingBottom() : 0;
    }

    public View getChildAt(int index) {
        return parent != null ? parent.getChildAt(index) : null;
    }

    public int getChildCount() {
        return parent != null ? parent.getChildCount() : 0;
    }
}
