/*
 * Lists tours for one month in a vertical RecyclerView. setUpViews binds the views, builds the
 * MultiRoleHandler presenter and asks it for the current month. onNewIntent asks again for a month
 * and year read from the intent's DATE extra. showTours takes a list of tours and shows it through
 * a new AdapterHolder on every call. The month and year fields are the state both request paths
 * write before calling loadMyTourByMonth.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_tour;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ActivityListener;
import com.ralrobex.sarthak.AdapterHolder;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.HolidayItemAnimator;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyTour extends BaseFragment implements ActivityListener
{
    @BindView(R.id.activityRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public LinearLayout loading;
    public MultiRoleHandler presenter;
    public String month;
    public String year;

    @Override
    public final void setUpViews(View view, Bundle savedInstanceState)
    {
        ButterKnife.bind(this, view);
        activityListener = this;
        ResponseHandler responseHandler = ResponseHandler.getClient();
        // A new presenter is created on every view setup, and it is handed this fragment; every
        // month request in this class goes through it.
        presenter = new MultiRoleHandler(MultiRoleHandler.getInstance(responseHandler, new ActionHolder(requireContext(), 18)), this, 11, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new HolidayItemAnimator());

        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January gives 0 and is sent as "1"; the value is not
        // zero-padded, so it stays "1" rather than "01".
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        // These fields hold the period last requested; onNewIntent overwrites them.
        this.year = year;
        this.month = month;

        presenter.loadMyTourByMonth(month, year);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.my_activity_fragment, container, false);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        // An intent without extras, or without a DATE string, leaves the current month and year
        // untouched and makes no request.
        if(intent.getExtras() == null) return;
        String dateString = intent.getExtras().getString("DATE");
        if(dateString == null) return;
        LoggerFactory.log();
        // the extra holds "month,year"
        String[] date = dateString.split(",");
        month = date[0];
        year = date[1];

        presenter.loadMyTourByMonth(month, year);
    }

    @Override
    public final void onLocationUpdated(Location location)
    {
        // Location updates are only logged; the tour list does not depend on position.
        LoggerFactory.log();
    }

    public final void showTours(List tours)
    {
        // A fresh adapter replaces the old one on each call, so the list shows exactly the given
        // tours instead of adding them to earlier results.
        AdapterHolder adapter = new AdapterHolder(3, new ArrayList());
        adapter.listener = this;
        adapter.items.addAll(tours);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }
}
