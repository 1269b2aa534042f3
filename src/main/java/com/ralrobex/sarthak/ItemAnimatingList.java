/*
 * Abstract RecyclerView subclass that adds only three hooks and passes the context to
 * RecyclerView's one-argument constructor; with no attribute-set constructor it cannot be inflated
 * from XML and is created in code.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for a RecyclerView as the item-animation helpers see it: besides its item animator, the
 * hooks that take a holder out of the scrap, keep its view attached while it animates and
 * schedule the pending animations.
 */
public abstract class ItemAnimatingList extends RecyclerView {
    public ItemAnimatingList(Context context) {
        super(context);
    }

    public abstract void unscrapView(ItemHolder holder);

    public abstract void addAnimatingView(ItemHolder holder);

    public abstract void scheduleAnimations();
}
