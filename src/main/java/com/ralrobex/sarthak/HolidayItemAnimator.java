/*
 * Extends the AndroidX default item animator and adds two raw-typed lists, created empty, that
 * this class's own methods never touch.
 */
package com.ralrobex.sarthak;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the app's lists: the RecyclerView default animations, plus the pending lists
 * and move hooks the list helpers read.
 */
public class HolidayItemAnimator extends DefaultItemAnimator {
    public final List pendingAdditions = new ArrayList();
    public final List pendingRemovals = new ArrayList();

    /**
     * Nothing is queued here; the default animations run for the list's own holders.
     */
    public boolean animateMove(ItemHolder holder, int fromX, int fromY, int toX, int toY) {
        return false;
    }

    public void resetAnimation(ItemHolder holder) {
        // Cancels any property animation still running on the holder's view; the view stays
        // wherever that animation had reached.
        holder.itemView.animate().cancel();
    }
}
