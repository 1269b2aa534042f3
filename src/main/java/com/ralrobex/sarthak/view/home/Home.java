/*
 * Runs the main screen: a navigation drawer with a profile header and a set of fragment screens,
 * driven by a HomePresenter. initViews binds the views, builds the presenter, wires up the drawer
 * and its header, starts location updates and asks the presenter to load the profile. onCreate
 * sets the layout, creates a notification channel on Android O and later, and opens the
 * battery-optimization exemption prompt when the app is not exempt. Each resume registers the
 * shift-change receiver, uploads device details, and switches to or away from the update screen.
 * For shift users it also checks permissions and exact-alarm access before going on, and pause
 * unregisters the receiver.
 */
package com.ralrobex.sarthak.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ActionReceiver;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.BaseActivity;
import com.ralrobex.sarthak.DialogButtonListener;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.ExitConfirmListener;
import com.ralrobex.sarthak.HomeAction;
import com.ralrobex.sarthak.HomePresenter;
import com.ralrobex.sarthak.HomeView;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.NotificationChannelFactory;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.UpdateDeviceInformationRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.app_update.AppUpdate;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.home.fragments.office_location.CaptureOfficeLocation;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressLint("NonConstantResourceId")
public class Home extends BaseActivity implements HomeView, NavigationView.OnNavigationItemSelectedListener, LocationCallback {
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.nav_view)
    public NavigationView navigationView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appVersion)
    public TextView appVersion;
    public final Menu menuFragment = new Menu();
    public final AppUpdate appUpdateFragment = new AppUpdate();
    public final CaptureOfficeLocation officeLocationFragment = new CaptureOfficeLocation();
    public final Profile profileFragment = new Profile();
    public final Activity activityFragment = new Activity();
    public final Holidays holidaysFragment = new Holidays();
    public final Tour tourFragment = new Tour();
    /**
     * Starts true and is set true again in initViews; showInitialFragment clears it, so the first
     * screen is chosen only once after each initViews.
     */
    public boolean initialized = true;
    public HomePresenter presenter;
    /**
     * Latest fix from onLocationChanged. It stays null until the first fix arrives, and until then
     * device uploads carry no coordinates.
     */
    public Location location;
    /**
     * The exact-alarm prompt, kept so that a later resume or dismissAlarmDialogAndDelay can close
     * it.
     */
    public AlertDialog alarmDialog;
    public CircleImageView profilePhotoView;
    public TextView nameView, designationView, shiftTimeView;
    /**
     * Listens for local "SHIFT_CHANGE" broadcasts, and only between onResume and onPause.
     */
    public final ActionReceiver shiftChangeReceiver = new ActionReceiver(this, 2);

    @Override
    public final void initViews() {
        ButterKnife.bind(this);
        // presenter.repository is cast to MultiRoleHandler in several methods below, so the
        // repository passed here has to keep that type.
        presenter = new HomePresenter(this, MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(this, 18)), this);
        setupFragments();
        instance = this;
        setToolbar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle drawertoggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawertoggle);
        // Sync the toggle with the start drawer
        // Sets the toggle from the drawer's current state so the indicator matches a drawer that
        // is already open.
        drawertoggle.syncState();
        // Copies the drawer, the toggle and the header views into inherited fields so they can be
        // reached through BaseActivity.
        drawerLayout = drawer;
        drawerToggle = drawertoggle;
        // Header child views are looked up by id here, because ButterKnife binds only the four
        // fields listed in Home_ViewBinding.
        View headerView = navigationView.getHeaderView(0);
        profilePhotoView = headerView.findViewById(R.id.profilePhoto);
        nameView = headerView.findViewById(R.id.name);
        designationView = headerView.findViewById(R.id.designation);
        shiftTimeView = headerView.findViewById(R.id.shiftTime);
        headerPhoto = profilePhotoView;
        headerName = nameView;
        headerDesignation = designationView;
        backIcon = com.ralrobex.sarthak.R.drawable.back;
        // Location updates start before the profile load; location stays null until
        // onLocationChanged delivers a fix.
        startLocationUpdates();
        presenter.loadUserProfile();
        appVersion.setText(getString(R.string.version) + "5.7");
        initialized = true;
    }
    /**
     * Closes the exact-alarm dialog if it is showing, then posts HomeAction(this, 9) to run one
     * second later on this thread's looper.
     */
    public final void dismissAlarmDialogAndDelay() {
        if (alarmDialog != null && alarmDialog.isShowing()) {
            alarmDialog.dismiss();
        }
        new Handler().postDelayed(new HomeAction(this, 9), 1000L);
    }
    /**
     * Builds a device report from the Android ID, Build.MODEL, the OS release string and the last
     * known location, and sends it only when a logged-in user exists. The ApiCallback gets the
     * presenter, this activity and that user for the reply.
     */
    public final void uploadDeviceInformation() {
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        HomePresenter presenter = this.presenter;
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        Location location = this.location;
        MultiRoleHandler repository = (MultiRoleHandler) presenter.repository;
        // The logged-in user is read through repository.secondary's extra; a null user means no
        // request is built and nothing is sent.
        UserNew user = ((TaskDispatcher) ((ActionHolder) repository.secondary).extra).getLoggedInUser();
        if (user != null) {
            UpdateDeviceInformationRequest request = new UpdateDeviceInformationRequest();
            request.setAccessToken(user.getAccessToken());
            request.setImei(androidId);
            request.setDeviceName(deviceModel);
            request.setoSVersion(osVersion);
            request.setFirebaseId("");
            request.setApplicationVersionCode(154);
            // Coordinates are sent as text from String.valueOf, so a latitude of 12.5 is sent as
            // "12.5"; with no fix yet, these three fields are left unset.
            if (location != null) {
                request.setLatitude(String.valueOf(location.getLatitude()));
                request.setLongitude(String.valueOf(location.getLongitude()));
                request.setAccuracy(String.valueOf(location.getAccuracy()));
            }
            LoggerFactory.tag("ABCD").log();
            new Gson().toJson(request);
            ((ApiService) ((ResponseHandler) repository.primary).payload).updateDeviceInformation(request)
                    .enqueue(new ApiCallback(presenter, this, user, 5));
        }
    }
    /**
     * A null or empty value hides the row; "09:00-18:00" shows the shift label followed by " :
     * 09:00-18:00".
     */
    public final void showShiftTime(String shiftTime) {
        if (shiftTime == null || shiftTime.isEmpty()) {
            shiftTimeView.setVisibility(View.GONE);
        } else {
            shiftTimeView.setVisibility(View.VISIBLE);
            shiftTimeView.setText(getString(R.string.shift) + " : " + shiftTime);
        }
    }
    public final void showAppUpdate() {
        // Skips the transaction while the update fragment is already visible, so repeated resumes
        // do not show it again.
        if (!appUpdateFragment.isVisible()) {
            showFragment(appUpdateFragment, false);
        }
    }
    public final void showInitialFragment() {
        // The flag is cleared before the user is read, so even with no user this runs once and
        // later resumes keep the current screen.
        if (initialized) {
            initialized = false;
            HomePresenter presenter = this.presenter;
            UserNew user = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra).getLoggedInUser();
            if (user != null) {
                boolean faceActive = user.isIsfaceactive();
                Home view = (Home) presenter.view;
                // The reset-face drawer item is shown only for users whose face check is active.
                view.navigationView.getMenu().findItem(R.id.nav_reset_face).setVisible(faceActive);
                // Order of checks: an unmarked office location comes first, then an active face
                // check with no stored face picture opens attendance marking, and otherwise the
                // menu is shown.
                if (!user.getIsOfficeLocationMarked()) {
                    view.setActionListener(new HomeAction(view, 0));
                    view.showFragment(view.officeLocationFragment, false);
                } else if (user.isIsfaceactive() && user.getFaceidentityPicture().isEmpty()) {
                    view.setActionListener(new HomeAction(view, 1));
                    view.showFragment(new MarkAttendance(), false);
                } else {
                    view.showFragment(view.menuFragment, false);
                }
            }
            navigationView.setCheckedItem(R.id.nav_home);
        }
    }
    /**
     * Drawer item clicks go to the navigation handling of the drawer menu (ResponseHandler).
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return new ResponseHandler((Object) this, 0).onMenuItemSelected(null, item);
    }
    @Override
    public final void onLocationChanged(Location location) {
        // Only stored here; the next uploadDeviceInformation picks it up.
        this.location = location;
    }
    @Override
    public final void onBackPressed() {
        // Hides the soft keyboard of the focused view before the back action pops a screen or
        // shows the exit dialog.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        LoggerFactory.tag("ABCD").log();
        // With one back-stack entry left, or with the update screen visible, back asks to confirm
        // exit instead of popping. ExitConfirmListener handles "Yes", and "No" has no listener.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1 || appUpdateFragment.isVisible()) {
            DialogUtils.createDialog(
                            this, getResources().getString(R.string.are_you_sure), getResources().getString(R.string.do_you_want_to_exit),
                            true, "Yes", "No", new ExitConfirmListener(this, 0), null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        try {
            // Notification channels exist only from API 26. An exception thrown during channel
            // setup is dropped, so the layout already set stays and onCreate goes on to the
            // battery check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this.getApplicationContext());
                String name = getString(com.ralrobex.sarthak.R.string.app_name);
                String description = getString(com.ralrobex.sarthak.R.string.app_name);
                NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(name);
                notificationChannel.setDescription(description);
                notificationHelper.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
        }
        String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(this.POWER_SERVICE);
        // Runs on every onCreate while the app is not exempt, opening the system prompt for this
        // package each time.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Registered on each resume and paired with unregisterReceiver in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(shiftChangeReceiver, new IntentFilter("SHIFT_CHANGE"));
        uploadDeviceInformation();
        HomePresenter presenter = this.presenter;
        // An update that is still required keeps the update screen. Once it is no longer required,
        // an update screen left over from an earlier resume is replaced by the menu.
        boolean updateAvailable = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra).isUpdateRequired();
        Home view = (Home) presenter.view;
        if (updateAvailable)
            view.showAppUpdate();
        else if (view.appUpdateFragment.isVisible())
            view.showFragment(view.menuFragment, false);
        UserNew user = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) this.presenter.repository).secondary).extra).getLoggedInUser();
        // With no user, or a user without the shift flag, the permission and alarm checks are
        // skipped.
        if (user == null || !user.isShiftFlag()) {
            showInitialFragment();
            return;
        }
        String[] permissions = new String[]{Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD, Manifest.permission.VIBRATE, Manifest.permission.CAMERA};
        boolean allPermissionsGranted = true;
        // The loop stops at the first missing permission, and then all four are requested with
        // request code 200. On that path no first screen is chosen here.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
                break;
            }
        }
        if (!allPermissionsGranted) {
            ActivityCompat.requestPermissions(this, permissions, 200);
        } else {
            showInitialFragment();
            // Exact-alarm access can be refused only from Android 12 (S); below that, the code
            // takes it as allowed and goes straight to dismissAlarmDialogAndDelay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (alarmManager.canScheduleExactAlarms()) {
                    dismissAlarmDialogAndDelay();
                } else {
                    int title = R.string.shedule_alarm;
                    int message = R.string.shedule_alarm_message;
                    int btnText = R.string.open_setting;

                    // Not cancelable, so it stays until its button is pressed. It is kept in
                    // alarmDialog so that a later resume can dismiss it, with the alarm grant in
                    // place or before it shows the dialog again.
                    if (alarmDialog != null) alarmDialog.dismiss();
                    alarmDialog = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(btnText, new DialogButtonListener(this, 3))
                            .show();
                }
            } else {
                dismissAlarmDialogAndDelay();
            }
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(shiftChangeReceiver);
    }
}
