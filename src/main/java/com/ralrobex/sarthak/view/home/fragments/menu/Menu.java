/*
 * Acts as the home menu: each card tap swaps in another screen through HostActivity.navigateTo,
 * while markAttendance first looks at today's check-in, the network and, when required, the
 * server's activity status. onViewCreated must run first, because it binds the views and builds
 * the ItemRepository held in presenter. markAttendance, onNewIntent and onResume read presenter to
 * reach the logged-in user through the MultiRoleHandler's secondary ActionHolder. On each resume
 * the fragment unlocks the drawer, refreshes the repository and starts an activity fetch for the
 * user, handing it a ContextHolder callback. setCheckInTime, showMessageDialog and
 * setShiftGroupVisible update the bound views.
 */
package com.ralrobex.sarthak.view.home.fragments.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ActivityFetchTask;
import com.ralrobex.sarthak.ActivityListener;
import com.ralrobex.sarthak.ActivityRequestQuery;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.ContextHolder;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.ItemRepository;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MapsHelper;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.ShiftCheckListener;
import com.ralrobex.sarthak.ShiftFetchTask;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityList;
import com.ralrobex.sarthak.view.home.fragments.change_password.ChangePassword;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.my_report.MyReport;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeam;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

@SuppressLint("NonConstantResourceId")
public class Menu extends BaseFragment implements ActivityListener {
    @BindView(R.id.assigned_activity)
    public CardView assignedActivity;
    @BindView(R.id.change_password)
    public CardView changePassword;
    @BindView(R.id.checkin)
    public TextView checkIn;
    @BindView(R.id.checkInLayout)
    public RelativeLayout checkInLayout;
    @BindView(R.id.checkout)
    public TextView checkout;
    @BindView(R.id.mark_attendance)
    public CardView markAttendanceView;
    @BindView(R.id.myReport)
    public CardView myReport;
    @BindView(R.id.my_team)
    public CardView myTeam;
    @BindView(R.id.assignedActivityBadgeLayout)
    public LinearLayout assignedActivityBadgeLayout;
    @BindView(R.id.assignedActivityCount)
    public TextView assignedActivityCount;
    @BindView(R.id.radioGroupShift)
    public RadioGroup radioGroupShift;
    /**
     * Assigned in onViewCreated and null until then, so onResume and markAttendance rely on the
     * view having been created first.
     */
    public ItemRepository presenter;
    public boolean shiftSetupDone = false;

    @OnClick
    public void activity() {
        ((HostActivity) requireActivity()).navigateTo(new Activity(), false);
    }

    @OnClick
    public void assignedActivity() {
        ((HostActivity) requireActivity()).navigateTo(new AssignedActivityList(), false);
    }

    @OnClick
    public void changePassword() {
        ((HostActivity) requireActivity()).navigateTo(new ChangePassword(), false);
    }

    @OnClick
    public void holidays() {
        ((HostActivity) requireActivity()).navigateTo(new Holidays(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fills the @BindView fields and attaches the click listeners through Menu_ViewBinding; it
        // must come before any use of radioGroupShift below.
        ButterKnife.bind(this, view);
        // Publishes this fragment through the inherited instance field.
        instance = this;
        // The ActionHolder gets the context and the fixed value 18; the MultiRoleHandler's primary
        // and secondary members are later cast to ResponseHandler and ActionHolder.
        presenter = new ItemRepository(requireActivity(), MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)), this);
        // Shift selection changes go to a ShiftCheckListener built with this fragment and index 1.
        radioGroupShift.setOnCheckedChangeListener(new ShiftCheckListener(this, 1));

        ItemRepository repository = presenter;
        MultiRoleHandler dataManager = (MultiRoleHandler) repository.dataManager;
        // The user comes from the TaskDispatcher stored in the ActionHolder's extra field and may
        // be null, which the check below handles.
        UserNew user = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        // Only a multi-shift value of exactly 1 fetches shifts; a value of 0 or 2, or a null user,
        // takes the else branch and hides the group.
        if (user != null && user.getMultiShiftEnable() == 1) {
            // False puts the group on screen with all of its options hidden while the
            // ShiftFetchTask runs.
            setShiftGroupVisible(false);
            LoggerFactory.getLogger("ABCD_SHIFT_MP").log();
            // Reads shifts through a local DAO; the ContextHolder built with index 1 gets the
            // repository and the user.
            new ShiftFetchTask(((ActionHolder) dataManager.secondary).createLocalDao(), new ContextHolder(repository, user, 1)).execute();
        } else {
            setShiftGroupVisible(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only intents carrying an ATTENDANCE_INFO extra cause a refresh; an intent with no extras
        // at all is ignored.
        if (intent.getExtras() != null && intent.getExtras().get("ATTENDANCE_INFO") != null) {
            presenter.refreshAll();
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @OnClick
    public void markAttendance() {
        ItemRepository repository = presenter;
        MultiRoleHandler dataManager = (MultiRoleHandler) repository.dataManager;
        UserNew user = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        // With no logged-in user the tap does nothing.
        if (user != null) {
            // A null attendance, or one with no check-in time, skips straight to
            // openAttendanceScreen.
            Attendance attendance = TaskDispatcher.getTodayAttendance(user);
            // Once checked in, marking again needs the network and, if required, the activity check
            if (attendance != null && attendance.getCheckIn() != null) {
                // The network test runs only after a check-in, so the first marking of the day
                // needs no connection here.
                if (!NetworkUtils.isNetworkAvailable((Context) repository.context)) {
                    showNetworkError();
                    return;
                }
                // Any nonzero value makes the activity check mandatory. This path returns without
                // opening the screen; the ContextHolder callback handles the server reply after
                // the loading dialog is shown, and opens the screen when the check is granted.
                if (user.getActivityMandatory() != 0) {
                    LoadingDialog.show("Please wait...");
                    // The request carries only the user's access token.
                    OnlyTokenRequest request = new OnlyTokenRequest();
                    request.setAccessToken(user.getAccessToken());
                    ((ApiService) ((ResponseHandler) dataManager.primary).payload).checkActivityStatus(request).enqueue(new ContextHolder(repository, user, 3));
                    return;
                }
            }
            // Reached when there is no check-in yet, or when a check-in exists and the activity
            // check is not mandatory.
            openAttendanceScreen(user);
        }
    }

    @OnClick
    public void myAttendance() {
        ((HostActivity) requireActivity()).navigateTo(new com.ralrobex.sarthak.view.home.fragments.attendance.Attendance(), false);
    }

    @OnClick
    public void myProfile() {
        ((HostActivity) requireActivity()).navigateTo(new Profile(), false);
    }

    @OnClick
    public void myReport() {
        ((HostActivity) requireActivity()).navigateTo(new MyReport(), false);
    }

    @OnClick
    public void myTeam() {
        ((HostActivity) requireActivity()).navigateTo(new MyTeam(), false);
    }

    public void showMessageDialog(String title, String message) {
        DialogUtils.createDialog(requireActivity(), title, message, true, "Ok", "", null, null).show();
    }

    /**
     * A null time shows the placeholder "--:--". grayscale is passed unchanged to the grayscale
     * layer on checkInLayout.
     */
    public void setCheckInTime(String time, boolean grayscale) {
        if (time != null) {
            checkIn.setText(time);
        } else {
            checkIn.setText("--:--");
        }
        MapsHelper.setGrayscale(checkInLayout, grayscale);
    }

    public void openAttendanceScreen(UserNew user) {
        // Face-enabled users get the mark_attendance_new screen; the others get the MarkAttendance
        // class of the same name in the mark_attendance package.
        if (user.isIsfaceactive()) {
            ((HostActivity) requireActivity()).navigateTo(new MarkAttendance(), false);
        } else {
            ((HostActivity) requireActivity()).navigateTo(new com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance(), false);
        }
    }

    public void showNetworkError() {
        // Title and message come from string resources, so their text follows the device locale.
        DialogUtils.createDialog(requireActivity(),
                getResources().getString(R.string.network_not_available),
                getResources().getString(R.string.internet_connection_not_available),
                true,
                "Ok", "", null, null).show();
    }

    @OnClick
    public void tour() {
        ((HostActivity) requireActivity()).navigateTo(new Tour(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        HostActivity baseActivity = (HostActivity) requireActivity();
        // The action bar can be null, so the subtitle is cleared only when it exists.
        if (baseActivity.getSupportActionBar() != null) {
            baseActivity.getSupportActionBar().setSubtitle(null);
        }
        HostActivity activity = ((HostActivity) requireActivity());
        // The drawer toggle and drawer are re-enabled each time the menu comes back to the front.
        activity.drawerToggle.setDrawerIndicatorEnabled(true);
        activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        presenter.refreshAll();
        ItemRepository repository = presenter;
        MultiRoleHandler dataManager = (MultiRoleHandler) repository.dataManager;
        UserNew user = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        if (user != null) {
            // A new LocalDataSource wraps the Database held in the ActionHolder's payload field.
            LocalDataSource dao = new LocalDataSource((Database) ((ActionHolder) dataManager.secondary).payload);
            Integer userID = user.getUserID();
            // The ContextHolder built with index 2 is handed to the fetch task as its callback,
            // together with the repository and user it holds.
            ContextHolder callback = new ContextHolder(repository, user, 2);
            new ActivityFetchTask(dao, callback, userID).execute();
        }
        // syncAll and stopAll run right after the fetch task is started and run even when the user
        // is null.
        presenter.syncAll();
        presenter.stopAll();
    }

    // true hides the shift group; false shows it with every option hidden
    public void setShiftGroupVisible(boolean visible) {
        if (visible) {
            radioGroupShift.setVisibility(View.GONE);

        } else {
            radioGroupShift.setVisibility(View.VISIBLE);
            // Only the children are hidden and the group itself stays visible, so a group with
            // three options shows none of them until something makes them visible again.
            for (int i = 0; i < radioGroupShift.getChildCount(); i++) {
                radioGroupShift.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }


}
