/*
 * FrameLayout that keeps the scrim drawable, the current insets and the navigation menu presenter
 * as public fields for other code to set and read.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * A frame that draws a scrim over its insets: the scrim drawn over the insets, the insets and the
 * menu presenter of the navigation view it is.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    public Object insetForeground;
    public Rect insets;
    public NavigationMenuPresenter presenter;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }
}
