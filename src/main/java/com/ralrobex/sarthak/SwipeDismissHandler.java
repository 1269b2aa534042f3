/*
 * SwipeDismissBehavior subclass that exposes two public fields.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Stands for a swipe-to-dismiss behavior with its direction and dismiss listener readable.
 */
public class SwipeDismissHandler<V extends View> extends SwipeDismissBehavior<V> {
    /**
     * These start as any direction and null; writing them does not call the base class setters.
     */
    public int swipeDirection = SWIPE_DIRECTION_ANY;
    public OnDismissListener dismissListener;
}
