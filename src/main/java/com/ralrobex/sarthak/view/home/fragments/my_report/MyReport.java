/*
 * Hosts a two-tab report screen and turns a month picked from the toolbar into a broadcast for its
 * pages. onViewCreated binds the views, fills a pager adapter with an activity page and a tour
 * page, links the tabs to the pager, and builds a month-only picker. The calendar menu item opens
 * that picker, and its choice arrives in onMonthChanged, which sends a DATA_CHANGE intent carrying
 * the month and year. onResume resets the host toolbar each time the screen comes back.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.demogorgorn.monthpicker.MonthPickerDialog;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CalendarPicker;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.MonthChangeListener;
import android.app.DatePickerDialog.OnDateSetListener;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ReportPagerAdapter;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivity;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTour;

import java.util.Calendar;

@SuppressLint("NonConstantResourceId")
public class MyReport extends BaseFragment implements OnDateSetListener, MonthChangeListener {

    /**
     * Built in onViewCreated, so the calendar menu item can only show it once the view exists;
     * before that the field is null.
     */
    public MonthPickerDialog monthPickerDialog;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableOptionsMenu();
        super.onCreate(savedInstanceState);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_report_fragment, container, false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.report_menu, menu);
    }

    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.calendar) {
            monthPickerDialog.show();
        }
    }

    /**
     * Runs on every resume, not just once, so the title is restored whenever the user returns;
     * getActivity() must be a HostActivity or the casts fail.
     */
    @Override
    public final void onResume() {
        ((HostActivity) getActivity()).setTitle(getString(R.string.report));
        ((HostActivity) getActivity()).setupToolbar();
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        DialogFragment picker = new CalendarPicker(this);
        picker.setCancelable(false);
        Dialog dialog = picker.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(getChildFragmentManager());

        // pages and their tab titles are kept in parallel lists
        reportPagerAdapter.fragments.add(new MyActivity());
        reportPagerAdapter.titles.add("My Activity");
        reportPagerAdapter.fragments.add(new MyTour());
        reportPagerAdapter.titles.add("My Tour");

        // The adapter goes in first so the tab layout finds both pages and their titles when it is
        // linked.
        viewPager.setAdapter(reportPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The picker opens at the current year and zero-based month, with that month highlighted;
        // monthOnly limits the choice to a month.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(getActivity(), this, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        builder.activatedMonth = Calendar.getInstance().get(Calendar.MONTH);
        builder.monthOnly = true;
        monthPickerDialog = builder.build();
    }


    @Override
    public final void onMonthChanged(int month, int year) {

        // The picker month is zero-based, so one is added: month 4 becomes "5," followed by the
        // year. MyActivity.onNewIntent splits this month,year layout on the comma.
        String dateMessage = (month + 1) + "," + year;
        broadcastManager.sendBroadcast(new Intent("DATA_CHANGE").putExtra("DATE", dateMessage));

    }

    @Override
    public final void onLocationChanged(Location location) {

    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }
}
