/*
 * Exercises Home after login under Robolectric with the stub server. It covers the header texts,
 * what the device reply stores (update info, today's check-in, shifts), which screen Home puts
 * first, the permission and exact-alarm prompts, drawer navigation, back, logout, and a session
 * the server no longer accepts. Most tests use launch, which marks battery optimisation as ignored
 * before AppTestSupport.startHome, so Home starts no exemption request that would be read as its
 * next started activity. Tests needing another device state log in and build Home themselves,
 * answering prompts where they choose. Background replies are awaited with AppTestSupport.waitFor,
 * and main-looper work is drained through ShadowLooper.
 */
package com.ralrobex.sarthak.view.home;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;


import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.data.modal.MarkAttendance;
import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.face.FaceReset;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.app_update.AppUpdate;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;
import com.ralrobex.sarthak.view.login.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Home after login: header, device info, update gate, first screen, drawer, back, logout, expiry. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Re-created for each test, so the stub server and session store start fresh every time.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The shift user has answered the permission and exact-alarm prompts (the device of
     * AppTestSupport.setUpDevice) and, unlike the other tests' device, the battery prompt too, so Home
     * starts no exemption request these tests would see as its next started activity.
     */
    private static void answerPrompts() {
        AppTestSupport.setUpDevice();
        ignoreBatteryOptimizations();
    }

    private static void ignoreBatteryOptimizations() {
        Application application = RuntimeEnvironment.getApplication();
        // The flag is set for the app's own package name, which is what a check for this app
        // reads.
        shadowOf(application.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(application.getPackageName(), true);
    }

    private Home launch(String username, String password) throws Exception {
        // This must come before startHome, because Home looks at the battery setting as it starts.
        ignoreBatteryOptimizations();
        return app.startHome(username, password);
    }

    /** The screen Home chose first (a later reply may already have put the update screen on top). */
    private static String firstScreen(Home home) {
        // Idling commits pending fragment transactions first. Entry 0 is read rather than the top,
        // because the update screen may already have been pushed above the first choice.
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().getBackStackEntryAt(0).getName();
    }

    private static void pick(Home home, int item) {
        // performIdentifierAction goes through the menu's item listener as a tap would, without
        // needing the drawer to be open or laid out.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's handlers may post further work, such as a finish or a started activity, so
        // the looper is drained before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsTheUserStoresTheDeviceReplyAndOpensTheMenu() throws Exception {
        Home home = launch("asha", "asha123");
        assertEquals("Asha Verma", home.nameView.getText().toString());
        assertEquals("Block Coordinator", home.designationView.getText().toString());
        assertEquals(home.getString(R.string.shift) + " : 09:00:00 - 17:00:00", home.shiftTimeView.getText().toString());
        assertEquals("Version 5.7", home.appVersion.getText().toString());
        TaskDispatcher store = app.sessionStore();
        // The update info arrives with the device reply on a background call, so the store is
        // polled until it is set.
        AppTestSupport.waitFor(() -> store.getAvailableUpdate() != null);
        assertEquals("5.7", store.getAvailableUpdate().getNewVersionName());
        assertTrue(shown(home) instanceof com.ralrobex.sarthak.view.home.fragments.menu.Menu);
        // Reset-face is hidden for this account.
        // faceLoginWithNoStoredFaceStartsWithFaceRegistration shows that it is visible for the
        // face-login account.
        assertFalse(home.navigationView.getMenu().findItem(R.id.nav_reset_face).isVisible());
    }

    @Test
    public void deviceReplyStoresTodaysCheckIn() throws Exception {
        UserNew asha = app.logIn("asha", "asha123");
        // Asha checked in today on another device: the server has the mark.
        MarkAttendance mark = new MarkAttendance();
        mark.setAccessToken(asha.getAccessToken());
        // Calls the stub server directly through the app's own client to create the mark. The
        // check-in time it returns is what Home must later store from its device reply.
        String checkIn = ((ApiService) ResponseHandler.getClient().payload).markAttendance(mark).execute().body().getData().getCheckIn();
        answerPrompts();
        // Home is built only after the prompts are answered, so nothing is held back waiting for a
        // grant.
        Robolectric.buildActivity(Home.class).setup();
        AppTestSupport.waitFor(() -> TaskDispatcher.getTodayAttendance(asha) != null);
        assertEquals(checkIn, TaskDispatcher.getTodayAttendance(asha).getCheckIn().getCaptureDateTime());
    }

    @Test
    public void deviceReplyStoresTheShifts() throws Exception {
        launch("ravi", "ravi123");
        // The query is wrapped in a Callable so onDatabaseThread can run it on a separate thread
        // rather than the test thread.
        Callable<List<MultiShift>> stored = () -> Database.instance.getMultiShiftDao().getAll();
        // Database.instance stays null until the app opens the database, so the null check comes
        // first and short-circuits the query.
        AppTestSupport.waitFor(() -> Database.instance != null && !onDatabaseThread(stored).isEmpty());
        List<MultiShift> shifts = onDatabaseThread(stored);
        // This account has two shifts on the server, and the second one starts at 13:00:00.
        assertEquals(2, shifts.size());
        assertEquals("13:00:00", shifts.get(1).getStart());
    }

    private static <T> T onDatabaseThread(Callable<T> query) {
        try {
            // get blocks until the query finishes. Any failure, including an ExecutionException
            // wrapping the query's own exception, becomes an AssertionError that fails the test.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theUpdateScreenShowsWhileTheServerReportsAnotherVersion() throws Exception {
        Home home = launch("meena", "meena123");
        // For this account the server reports version 5.8, which differs from the 5.7 shown in the
        // header test, so the update screen is pushed once the reply arrives.
        AppTestSupport.waitFor(() -> shown(home) instanceof AppUpdate);
        assertEquals("5.8", home.appUpdateFragment.newAppVersion.getText().toString());
        home.appUpdateFragment.getView().findViewById(R.id.btnUpdateNow).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Update Now fires a VIEW intent whose link ends with the app's package id as the id query
        // parameter.
        assertTrue(store.getDataString().endsWith("?id=com.ralrobex.sarthak"));
    }

    @Test
    public void anUnmarkedOfficeLocationComesFirst() throws Exception {
        Home meena = launch("meena", "meena123");
        // This account has no office location marked yet, so the capture screen is named first on
        // the back stack, before any update screen.
        assertEquals("CaptureOfficeLocation", firstScreen(meena));
    }

    @Test
    public void faceLoginWithNoStoredFaceStartsWithFaceRegistration() throws Exception {
        Home ravi = launch("ravi", "ravi123");
        assertEquals("MarkAttendance", firstScreen(ravi));
        assertTrue(shown(ravi) instanceof com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance);
        assertTrue(ravi.navigationView.getMenu().findItem(R.id.nav_reset_face).isVisible());
    }

    @Test
    public void withoutThePermissionsTheFirstScreenWaitsForTheGrant() throws Exception {
        app.logIn("asha", "asha123");
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        // Without grants Home shows no screen and asks for permissions. Index 3 of that request is
        // the camera.
        assertNull(shown(home));
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[3]);
        answerPrompts();
        // Pausing and resuming makes Home run its resume checks again, which now find the grants
        // and show the Menu.
        controller.pause().resume();
        assertTrue(shown(home) instanceof com.ralrobex.sarthak.view.home.fragments.menu.Menu);
    }

    @Test
    public void withoutTheExactAlarmGrantHomeAsksForItBeforeScheduling() throws Exception {
        app.logIn("asha", "asha123");
        answerPrompts();
        // The flag is static on ShadowAlarmManager, so canScheduleExactAlarms returns false for
        // every AlarmManager in this test until it is set again.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Left and reopened while it asks: one dialog stays, not one a resume.
        controller.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.shedule_alarm), shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(home).getNextStartedActivity().getAction());
        // One second of looper time is run, the delay after which the shift alert would be
        // scheduled. An empty alarm list confirms that nothing is scheduled without the grant.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Back from the settings with the grant: the shift alert is scheduled a second later.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() throws Exception {
        Home home = launch("ravi", "ravi123");
        // Items and expected screen classes are paired by index.
        int[] items = {R.id.nav_activity, R.id.nav_holiday, R.id.nav_profile, R.id.nav_tour};
        Class<?>[] screens = {Activity.class, Holidays.class, Profile.class, Tour.class};
        for (int i = 0; i < items.length; i++) {
            pick(home, items[i]);
            assertEquals(screens[i], shown(home).getClass());
        }
        pick(home, R.id.nav_reset_face);
        assertEquals(FaceReset.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The drawer is opened on purpose, so the last check shows that picking Home closes it.
        home.drawer.openDrawer(home.navigationView);
        pick(home, R.id.nav_home);
        ShadowLooper.idleMainLooper();
        assertFalse(home.drawer.isDrawerOpen(home.navigationView));
    }

    @Test
    public void backPopsAScreenAndOnTheLastOneAsksToExit() throws Exception {
        Home home = launch("asha", "asha123");
        pick(home, R.id.nav_profile);
        shown(home);
        home.onBackPressed();
        assertTrue(shown(home) instanceof com.ralrobex.sarthak.view.home.fragments.menu.Menu);
        // The first back pops Profile without asking, because a screen remains below it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.do_you_want_to_exit), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        // Exit finishes Home but keeps the logged-in user, unlike logout.
        assertTrue(app.sessionStore().getLoggedInUser() != null);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        Home home = launch("asha", "asha123");
        // The Menu's activity check has answered (its badge counts asha's one assignment).
        AppTestSupport.waitFor(() -> "1".equals(home.menuFragment.assignedActivityCount.getText().toString()));
        pick(home, R.id.nav_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.do_you_want_to_logout), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertNull(app.sessionStore().getLoggedInUser());
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        app.logIn("asha", "asha123");
        // A login elsewhere gives asha a new token; the stored one is no longer accepted (403).
        ((ApiService) ResponseHandler.getClient().payload).login(new LoginRequest("asha", "asha123", "other")).execute();
        answerPrompts();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        AppTestSupport.waitFor(home::isFinishing);
        // The Menu's activity check is refused too; its reply finds the session cleared and opens nothing.
        AppTestSupport.waitFor(() -> app.server.received.contains("CheckActivityStatus"));
        // Gives the refused Menu check 500 ms to deliver its reply, so any extra screen it started
        // would already be recorded.
        AppTestSupport.settle(500);
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves Login was started exactly once.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(app.sessionStore().getLoggedInUser());
    }
}
