/*
 * Lists activities for one month in a vertical recycler. onViewCreated wires a presenter and loads
 * the current month, and onNewIntent reloads when a DATE extra arrives. showActivities puts a
 * result list on screen. selectedMonth and selectedYear hold the month last asked for, as strings.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report.my_activity;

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
import com.ralrobex.sarthak.data.modal.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyActivity extends BaseFragment implements ActivityListener {


    public MultiRoleHandler presenter;

    @BindView(R.id.activityRecyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.loading)
    public LinearLayout loading;

    /**
     * The month is one-based here, so January is "1", matching the month,year message MyReport
     * sends.
     */
    public String selectedMonth;
    public String selectedYear;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_activity_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Registers this fragment as the base class's activity listener before the presenter is
        // made.
        activityListener = this;
        ActionHolder holder = new ActionHolder(getContext(), 18);

        MultiRoleHandler component = MultiRoleHandler.getInstance(ResponseHandler.getClient(), holder);

        presenter = new MultiRoleHandler(component, this, 8, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new HolidayItemAnimator());
        Calendar calendar = Calendar.getInstance(); // gets a calendar using the default time zone and locale.
        selectedYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added: index 4, the fifth month, is stored as "5".
        selectedMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);


        // The first load happens here, so the list shows the current month until another one is
        // picked.
        presenter.loadMyActivityByMonth(selectedMonth, selectedYear);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Intents with no extras or no DATE string are ignored, and the current month stays on
        // screen.
        if (intent.getExtras() != null) {
            String dateMessage = intent.getExtras().getString("DATE");
            if (dateMessage != null) {
                LoggerFactory.getLogger();
                // message format is "month,year"
                String[] dateParts = dateMessage.split(",");
                // The message must contain a comma; without one there is no second part to read.
                selectedMonth = dateParts[0];
                selectedYear = dateParts[1];

                presenter.loadMyActivityByMonth(selectedMonth, selectedYear);
            }
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        LoggerFactory.getLogger();

    }


    public final void showActivities(List<Activity> activityList) {

        // A fresh adapter is built for every result, so rows from the previous month are dropped
        // rather than merged. The list is copied into the adapter's own items.
        AdapterHolder adapterHolder = new AdapterHolder(1, new ArrayList<>());
        adapterHolder.activityListener = this;
        adapterHolder.items.addAll(activityList);
        adapterHolder.refresh();
        recyclerView.setAdapter(adapterHolder);
    }

}
