/*
 * Watches downward scrolls of the team list and asks the presenter for another page when the last
 * row is visible. The fragment owns the paging state in currentPage and selectedDate. This
 * listener only remembers the page and date of its own last request, so repeated scroll events at
 * the bottom send one request until either value changes.
 */
package com.ralrobex.sarthak;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeam;

/**
 * Asks for the team's next page of 5 when the list is scrolled down to its last row. A page is
 * asked for once: the next request waits until the previous one moved currentPage on, or failed.
 */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public static final int PAGE_SIZE = 5;

    public final MyTeam fragment;
    public final LinearLayoutManager layoutManager;
    public String requestedDate;
    public int requestedPage;

    public PaginationScrollListener(MyTeam fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls, and events with dy of zero, never load.
        if (dy <= 0) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // With fewer than 5 items the list ended short, so no further page is asked for. For
        // example, with 12 items a last visible index of 10 waits, while index 11 loads.
        if (totalItemCount < PAGE_SIZE || lastVisible < totalItemCount - 1) {
            return;
        }
        // The first page of a date is asked for by the fragment itself.
        if (fragment.currentPage == 0) {
            return;
        }
        // Both page and date must match the last request to skip it; a new date allows a request
        // even for the same page number.
        if (fragment.currentPage == requestedPage && fragment.selectedDate.equals(requestedDate)) {
            return;
        }
        requestedPage = fragment.currentPage;
        requestedDate = fragment.selectedDate;
        // The fragment's currentPage is sent as the page number, and the page size is always 5.
        fragment.presenter.loadTeamAvailableStatus(fragment.selectedDate, String.valueOf(fragment.currentPage), String.valueOf(PAGE_SIZE));
    }
}
