package com.ralrobex.sarthak;

import android.view.ViewGroup;

/**
 * Layout params of a CoordinatorLayout child; a is its behavior.
 */
public class Cc extends ViewGroup.LayoutParams {
    public Object a;

    public Cc(int width, int height) {
        super(width, height);
    }
}
