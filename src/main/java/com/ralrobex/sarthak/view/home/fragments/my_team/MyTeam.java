/*
 * Shows team entries for one day as a paged vertical list. setUpViews binds the views, builds the
 * presenter, attaches a PaginationScrollListener and an empty AdapterHolder, then requests page 0
 * for today. The toolbar's calendar item opens a CalendarPicker, and the chosen date arrives in
 * onDateSet, which empties the list, resets the page and requests again. selectedDate and
 * currentPage are the shared state each request reads; PAGE_SIZE sets how many entries each page
 * asks for.
 */
package com.ralrobex.sarthak.view.home.fragments.my_team;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.AdapterHolder;
import androidx.fragment.app.DialogFragment;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CalendarPicker;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ralrobex.sarthak.HolidayItemAnimator;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MultiRoleHandler;
import android.app.DatePickerDialog.OnDateSetListener;
import com.ralrobex.sarthak.PaginationScrollListener;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class MyTeam extends BaseFragment implements OnDateSetListener
{
    @BindView(R.id.teamRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public LinearLayout loading;
    public MultiRoleHandler presenter;
    public AdapterHolder adapter;
    public CalendarPicker calendarPicker;
    /**
     * Page index sent with each request; 0 is the first page, and onDateSet sets it back to 0.
     */
    public int currentPage = 0;
    /**
     * Date sent with each request, written as year, month and day separated by slashes.
     */
    public String selectedDate;
    public PaginationScrollListener paginationScrollListener;

    @Override
    public final void setUpViews(View view, Bundle savedInstanceState)
    {
        ButterKnife.bind(this, view);

        ResponseHandler responseHandler = ResponseHandler.getClient();
        presenter = new MultiRoleHandler(MultiRoleHandler.getInstance(responseHandler, new ActionHolder(requireContext(), 18)), this, 10, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        paginationScrollListener = new PaginationScrollListener(this, layoutManager);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(paginationScrollListener);
        recyclerView.setItemAnimator(new HolidayItemAnimator());

        // The adapter is created once and kept in a field so onDateSet can empty it later; its
        // listener is this fragment.
        adapter = new AdapterHolder();
        adapter.items = new ArrayList<>();
        adapter.items.addAll(new ArrayList<>());
        adapter.notifyDataSetChanged();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        calendarPicker = new CalendarPicker(this);

        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // SimpleDateFormat pads month and day to two digits, so the fifth of March goes out as
        // Y/03/05.
        selectedDate = format.format(date);

        // Page and size are sent as strings; the first request is page 0 with PAGE_SIZE entries.
        presenter.loadTeamAvailableStatus(selectedDate, String.valueOf(currentPage), String.valueOf(PaginationScrollListener.PAGE_SIZE));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.my_team_fragment, container, false);
    }

    @Override
    public final void initialize(Bundle savedInstanceState)
    {
        // The options menu is enabled before the base initialization runs; inflateMenu then
        // supplies report_menu.
        enableOptionsMenu();
        super.initialize(savedInstanceState);
    }

    @Override
    public final void onLocationUpdated(Location location)
    {
        LoggerFactory.log();
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.report_menu, menu);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.my_team));
        ((HostActivity) requireActivity()).setupToolbar();
    }

    @Override
    public final void onMenuItemSelected(MenuItem menuItem)
    {
        // Other menu items are ignored, and the same CalendarPicker instance is shown on every
        // tap.
        if(menuItem.getItemId() == R.id.calendar)
        {
            // show the calendar picker as a dialog tagged "calendar"
            DialogFragment dialog = calendarPicker;
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setReorderingAllowed(true);
            // With no container view the dialog shows in its own window under the tag
            // "calendar". show marks the picker as shown by this fragment before it adds and
            // commits it.
            dialog.show(transaction, "calendar");
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        // The page resets and the items are swapped for an empty list before the request. Results
        // for the new date therefore start from page 0 in an empty list instead of following the
        // old day's rows.
        currentPage = 0;
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        // DatePicker months count from 0, hence month + 1. No padding is applied here, so the
        // fifth of March gives Y/3/5, whereas setUpViews sends Y/03/05.
        selectedDate = year + "/" + (month + 1) + "/" + dayOfMonth;
        presenter.loadTeamAvailableStatus(selectedDate, String.valueOf(currentPage), String.valueOf(PaginationScrollListener.PAGE_SIZE));
    }
}
