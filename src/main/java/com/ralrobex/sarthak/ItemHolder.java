/*
 * Recycling flags with plain accessors: recyclable starts true and removed starts false. removed
 * has no setter, so only a direct write to the field changes it.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * Holds an item's view and its recycling state.
 */
public class ItemHolder {
    public final View itemView;
    public boolean recyclable = true;
    public boolean removed;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public void setIsRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public boolean isRemoved() {
        return removed;
    }
}
