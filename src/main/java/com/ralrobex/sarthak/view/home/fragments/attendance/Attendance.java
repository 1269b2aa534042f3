/*
 * Shows a monthly attendance calendar for the signed-in user. onViewCreated works out the current
 * month and year, builds the month picker, draws an empty grid and sets up the shift picker. Every
 * path that picks or repeats a month (onResume, the picker, retry) ends by asking the
 * AttendanceHolder presenter to load that month. selectedMonth is zero-based for the grid, month
 * names and picker, and becomes one-based text only when passed to loadAttendance.
 */
package com.ralrobex.sarthak.view.home.fragments.attendance;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.demogorgorn.monthpicker.MonthPickerDialog;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.AttendanceHolder;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CalendarAdapter;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.LocalDao;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MonthChangeListener;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.ShiftCheckListener;
import com.ralrobex.sarthak.ShiftFetchTask;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.UserNew;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NonConstantResourceId")
public class Attendance extends BaseFragment implements MonthChangeListener {
    @BindView(R.id.notifierView)
    public RelativeLayout notifierView;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.month)
    public TextView monthYear;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.retry)
    public LinearLayout retry;
    @BindView(R.id.gridview)
    public GridView mGridView;
    @BindView(R.id.radioGroupShift)
    public RadioGroup radioGroupShift;

    /**
     * Screen metrics are captured once in onViewCreated and reused for every calendar redraw.
     */
    public DisplayMetrics metrics;
    public MonthPickerDialog monthPicker;
    /**
     * Zero-based month (0 is January) and full year of the shown calendar; updateCalendar rewrites
     * both.
     */
    public int selectedMonth;
    public int selectedYear;

    public AttendanceHolder presenter;
    public boolean monthSelected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableOptionsMenu();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.attendance_fragment, viewGroup, false);
    }

    @Override
    public final void onMonthChanged(int month, int year) {
        // updateCalendar stores the new month and year before loadAttendance reads the fields, so
        // this order matters; for month index 11 the request gets "12". The empty map redraws the
        // grid with no values first.
        updateCalendar(metrics, new HashMap<>(), month, year);
        presenter.loadAttendance(String.valueOf(selectedMonth + 1), String.valueOf(selectedYear));
    }

    @Override
    public final void onLocationChanged(Location location) {
        LoggerFactory.initialize();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu that carries the calendar action.
        inflater.inflate(R.menu.report_menu, menu);
    }

    @Override
    public final void onMenuItemSelected(MenuItem item) {
        // Only the calendar item is handled, and it opens the picker built in onViewCreated.
        switch (item.getItemId()) {
            case R.id.calendar:
                monthPicker.show();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.my_attendance));
        ((HostActivity) requireActivity()).setupToolbar();

        // Loads on every resume for the month now held, so returning to the screen refreshes it.
        presenter.loadAttendance(String.valueOf(selectedMonth + 1), String.valueOf(selectedYear));
    }

    public final void setShiftsVisible(boolean visible) {
        if (visible) {
            radioGroupShift.setVisibility(View.GONE);
        } else {
            radioGroupShift.setVisibility(View.VISIBLE);
            for (int i = 0; i < radioGroupShift.getChildCount(); i++) {
                radioGroupShift.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Created first because the rest of this method and onResume go through the presenter.
        MultiRoleHandler roleHandler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18));
        presenter = new AttendanceHolder(roleHandler, this);

        Date now = new Date();
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM", Locale.ENGLISH);
        // Month and year use a fixed +05:30 offset, not the device zone, so near a month boundary
        // they follow that offset; "MM" giving "07" makes selectedMonth 6.
        simpleDateFormatMonth.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String monthName = simpleDateFormatMonth.format(now);

        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        simpleDateFormatYear.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String yearName = simpleDateFormatYear.format(now);

        selectedYear = Integer.parseInt(yearName);
        selectedMonth = Integer.parseInt(monthName) - 1;

        // The picker opens on the current year and zero-based month, showing months only.
        MonthPickerDialog.Builder builder = new MonthPickerDialog.Builder(requireActivity(), this, selectedYear, selectedMonth);
        builder.activatedMonth = selectedMonth;
        builder.monthOnly = true;
        monthPicker = builder.build();

        metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The first draw has no values; this method requests no attendance itself, and onResume
        // loads it.
        updateCalendar(metrics, new HashMap<>(), selectedMonth, selectedYear);
        // Changes of the checked shift go to a ShiftCheckListener holding this fragment.
        radioGroupShift.setOnCheckedChangeListener(new ShiftCheckListener(this, 0));

        // Shift selection: only users with multiple shifts get the shift picker
        AttendanceHolder shiftPresenter = this.presenter;
        MultiRoleHandler handler = (MultiRoleHandler) shiftPresenter.handler;
        UserNew user = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getLoggedInUser();
        // The presenter keeps the user's stored shift id before any shift list is fetched.
        shiftPresenter.selectedShiftId = user.getSelectedShift();
        int multiShiftEnable = user.getMultiShiftEnable();
        Attendance attendanceView = (Attendance) shiftPresenter.view;
        // With the flag at 1, the radio group is shown with its existing buttons hidden and a
        // ShiftFetchTask starts over the local DAO, reporting to a TaskDispatcher that carries the
        // presenter and user. Any other value removes the group.
        if (multiShiftEnable == 1) {
            attendanceView.setShiftsVisible(false);
            LoggerFactory.getLogger("ABCD_SHIFT_MP");
            LoggerFactory.log();
            LocalDao localDao = ((ActionHolder) handler.secondary).createLocalDao();
            TaskDispatcher shiftsCallback = new TaskDispatcher(shiftPresenter, user, 13);
            new ShiftFetchTask(localDao, shiftsCallback).execute();
        } else {
            attendanceView.setShiftsVisible(true);
        }

        AttendanceHolder namePresenter = this.presenter;
        UserNew currentUser = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) namePresenter.handler).secondary).extra).getLoggedInUser();
        // The name label is filled only when a logged-in user is found.
        if (currentUser != null) {
            ((Attendance) namePresenter.view).name.setText(currentUser.getUsername());
        }
    }

    public final void updateSubtitle(MultiShift shift) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        // The shift's date comes from LoadingDialog.dateForShift applied to its getMid value.
        Date shiftDate = LoadingDialog.dateForShift(shift.getMid());
        String displayDate = dateFormat.format(shiftDate);
        // Both dates use the same day-month-year pattern and the default zone and are compared as
        // text, so only the calendar day counts.
        String current = dateFormat.format(new Date());

        LoggerFactory.initialize();
        HostActivity host = (HostActivity) requireActivity();
        // For today's date the subtitle is the date alone; any other day gets the "AD : " prefix.
        // Without an action bar nothing is set.
        if (current.equalsIgnoreCase(displayDate)) {
            if (host.getSupportActionBar() == null) return;
            host.getSupportActionBar().setSubtitle(displayDate);
        } else {
            if (host.getSupportActionBar() == null) return;
            host.getSupportActionBar().setSubtitle("AD : " + displayDate);
        }
    }
    public final void updateCalendar(DisplayMetrics metrics, HashMap values, int selectedMonth, int selectedYear) {
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;

        // Month names come from the default locale and are indexed by the zero-based month, so
        // selectedMonth must stay from 0 to 11.
        String[] months = new DateFormatSymbols().getMonths();
        monthYear.setText(months[selectedMonth].concat(", ").concat(String.valueOf(selectedYear)));

        // A new adapter is built on every call, replacing the grid with the given values for that
        // month.
        CalendarAdapter adapter = new CalendarAdapter(requireContext(), values, selectedMonth, selectedYear, metrics);
        mGridView.setAdapter(adapter);
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Retry reloads the month that is currently shown.
        presenter.loadAttendance(String.valueOf(selectedMonth + 1), String.valueOf(selectedYear));
    }
}
