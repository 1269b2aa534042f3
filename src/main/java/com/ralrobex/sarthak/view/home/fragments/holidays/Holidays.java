/*
 * Fragment that lists holidays in a vertical RecyclerView and adds a search view to the options
 * menu. onViewCreated binds the views and creates the ActionHolder with code 13 that loads the
 * data. onResume sets the title and toolbar and asks that holder for holidays. showHolidays puts a
 * loaded list on screen by building a new adapter and attaching it. Query events from the search
 * view go to a CallbackDispatcher built with this fragment.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CallbackDispatcher;
import com.ralrobex.sarthak.view.home.fragments.holidays.HolidaysAdapter;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.Holiday;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class Holidays extends BaseFragment {

    public ActionHolder holidayPresenter;
    public HolidaysAdapter adapter;
    public SearchView searchView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.loading)
    public LinearLayout loading;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        enableOptionsMenu();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu (@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The null check makes a missing search service throw here, not inside setSearchableInfo.
        Objects.requireNonNull(searchManager);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        // With Integer.MAX_VALUE the expanded search view can take the full toolbar width instead
        // of a capped one.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 15));
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.holidays_fragment,container,false);
    }

    @Override
    public final void onResume() {
        ((HostActivity) requireActivity()).setTitle(getString(R.string.holidays));
        ((HostActivity) requireActivity()).setupToolbar();
        // Holidays are requested again on every resume, not just the first. This relies on
        // onViewCreated having already set holidayPresenter, which happens because onViewCreated
        // runs before onResume.
        holidayPresenter.requestHolidays();
        super.onResume();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        holidayPresenter = new ActionHolder(MultiRoleHandler.getInstance(ResponseHandler.getClient(),
                new ActionHolder(requireContext(), 18)), this, 13);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // This adapter is not attached to recyclerView, so the list has no adapter until
        // showHolidays sets one.
        this.adapter = new HolidaysAdapter(new ArrayList<>());
    }

    @Override
    public final void onLocationChanged(Location location) {

    }

    public final void showHolidays(List<Holiday> data) {
        // Each call starts from an empty adapter, so a second load replaces the earlier rows
        // instead of adding to them. The adapter also keeps a reference to this fragment.
        adapter = new HolidaysAdapter(new ArrayList<>());
        adapter.fragment = this;
        adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

}
