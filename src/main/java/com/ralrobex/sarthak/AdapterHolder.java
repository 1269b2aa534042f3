/*
 * One RecyclerView adapter shared by four list screens. kind fixes which pair of layouts and view
 * holders onCreateViewHolder uses, and the view type only separates a real row from the empty
 * placeholder. A null or empty items reports one position of the empty type; otherwise there is
 * one item row per element. Binding is left to each holder's bind, and refresh redraws everything
 * after items is replaced.
 */
package com.ralrobex.sarthak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityAdapter$ViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivityAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivityAdapter$ViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTourAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTourAdapter$ViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeamAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeamAdapter$ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the team (kind 0), my activity (kind 1), assigned activity (kind 2) and my tour
 * (kind 3) screens. An empty list shows one empty row with a retry control.
 */
public final class AdapterHolder extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Only two view types exist; the row class also depends on kind.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_EMPTY = 1;

    public final int kind;
    /**
     * The screens may replace this list and then call refresh; null is treated the same as empty.
     */
    public List items;
    /**
     * The screen showing the list (MyTeam, MyTour or AssignedActivityList); retry reloads it.
     */
    public Object listener;
    /**
     * The MyActivity screen, for kind 1.
     */
    public Object activityListener;

    public AdapterHolder() {
        // Defaults to kind 0, the team list, with an empty list, so the empty row shows first.
        this(0, new ArrayList());
    }

    public AdapterHolder(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored because all positions share one type: three items give type 0 at
        // positions 0, 1 and 2, and an empty list gives type 1 at its only position 0.
        return items == null || items.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The empty row counts as one item, so both null and empty return 1 and the placeholder is
        // drawn.
        return items == null || items.isEmpty() ? 1 : items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any viewType other than the empty type inflates the item layout.
        boolean empty = viewType == VIEW_TYPE_EMPTY;
        View view;
        switch (kind) {
            case 1:
                // Inflated with parent for layout params but not attached, as RecyclerView
                // attaches rows itself.
                view = inflater.inflate(empty ? R.layout.my_activity_empty_item : R.layout.my_activity_item, parent, false);
                return empty ? new MyActivityAdapter$EmptyViewHolder(this, view) : new MyActivityAdapter$ViewHolder(this, view);
            case 2:
                view = inflater.inflate(empty ? R.layout.assigned_activity_empty_item : R.layout.assigned_activity_item, parent, false);
                return empty ? new AssignedActivityAdapter$EmptyViewHolder(this, view) : new AssignedActivityAdapter$ViewHolder(this, view);
            case 3:
                view = inflater.inflate(empty ? R.layout.my_tour_empty_item : R.layout.my_tour_item, parent, false);
                return empty ? new MyTourAdapter$EmptyViewHolder(this, view) : new MyTourAdapter$ViewHolder(this, view);
            // Kind 0 and any unknown kind fall here and get the team layouts.
            default:
                view = inflater.inflate(empty ? R.layout.my_team_empty_item : R.layout.my_team_item, parent, false);
                return empty ? new MyTeamAdapter$EmptyViewHolder(this, view) : new MyTeamAdapter$ViewHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // position is passed as is; for the empty row it is 0 even though items has no element
        // there.
        holder.bind(position);
    }
}
