/*
 * Forwards every search-text change and every submit to the holiday adapter's filter, so the list
 * narrows as the user types.
 */
package com.ralrobex.sarthak;

import androidx.appcompat.widget.SearchView;

import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;

/**
 * Search box listener. Kind 15 filters the holiday list by the typed text as it changes.
 */
public final class CallbackDispatcher implements SearchView.OnQueryTextListener {
    public final Object target;
    /**
     * The filtering code casts target to Holidays whatever this value is.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        // Returning false leaves SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return false;
    }

    private void filter(String text) {
        Holidays holidays = (Holidays) target;
        // Before the adapter exists, typed text is ignored.
        if (holidays.adapter != null) {
            holidays.adapter.getFilter().filter(text);
        }
    }
}
