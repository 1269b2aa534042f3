package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A frame that draws a scrim over its insets: a is the scrim, b the insets, o the menu presenter
 * of the navigation view it is.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    public Object a;
    public Rect b;
    public NavigationMenuPresenter o;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }
}
