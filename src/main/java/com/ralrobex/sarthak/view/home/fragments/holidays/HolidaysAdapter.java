/*
 * Feeds a RecyclerView from a shared list of Holiday objects and filters that list in place: the
 * filter snapshots the full list once, builds the matching subset on its worker thread, and then
 * replaces the contents of items and redraws on the main thread. View type and row count depend
 * only on whether items is empty.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.BaseViewHolder;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.Holiday;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holiday rows of the Holidays screen. With no holidays a single empty row with a retry area is
 * shown. The search filter keeps the holidays whose name contains the query, ignoring case.
 */
public class HolidaysAdapter extends RecyclerView.Adapter<BaseViewHolder> implements Filterable {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * Cleared and refilled by publishResults, so the list passed in must be mutable, and it is
     * shared with the caller.
     */
    public final List items;
    /**
     * Every holiday given to the adapter; items holds the ones the current search shows.
     */
    public List allItems;
    public Holidays fragment;

    public HolidaysAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.holidays_empty_item, parent, false);
            return new HolidaysAdapter$EmptyViewHolder(this, view);
        }
        View view = inflater.inflate(R.layout.holidays_item, parent, false);
        return new HolidaysAdapter$ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position: when items is empty the single row is the empty view, and otherwise
        // every row is an item.
        return items.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Returns 1, not 0, for an empty list so that the empty row is drawn.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Copied on the first filter only; holidays added to items after that never reach
                // allItems, and every later search runs over that first snapshot.
                if (allItems == null) {
                    allItems = new ArrayList(items);
                }
                List result = new ArrayList();
                // A null query becomes empty and keeps every holiday; for example, the query "Diw"
                // becomes "diw", which matches "Diwali" but never a holiday whose name is null.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                for (Object item : allItems) {
                    // Every element must be a Holiday, or the cast throws.
                    String name = ((Holiday) item).getHolidayName();
                    if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                        result.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items.clear();
                items.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
