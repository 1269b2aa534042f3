/*
 * Gives each Robolectric test a fresh stub attendance server and a reset app. before starts the
 * server on a free port from its data file and a new temp state directory, points the
 * sarthak.server property at it and nulls the app's static holders. after drains the main looper,
 * dismisses the wait dialog and stops the server. Tests log in with logIn, which stores the user
 * through sessionStore, and start Home with startHome, which sets up the device first. Most app
 * work answers on the main looper, so waitFor is the shared loop that turns those answers into a
 * blocking wait with a 10 s limit.
 */
package com.ralrobex.sarthak;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.Home;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import stub.AttendanceServer;

/**
 * Test rule: a fresh stub attendance server on a free port of this machine, the app pointed at it
 * (sarthak.server), and the app's process-wide caches cleared so each test starts like a new install.
 */
public class AppTestSupport extends ExternalResource {
    /**
     * Started in before and stopped in after; tests read its stored users and the calls it
     * received to check what the app sent.
     */
    public AttendanceServer server;
    /**
     * A new temp directory per test, so state the server keeps there in one test is not seen by
     * the next.
     */
    public Path stateDir;
    /** The controller of the Home that startHome started, to take it through its lifecycle. */
    public ActivityController<Home> homeController;

    @Override
    protected void before() throws IOException {
        stateDir = Files.createTempDirectory("stub-server");
        // Port 0 lets the server pick a free port, and baseUrl reports the one it got, so the
        // property can only be set after start.
        server = new AttendanceServer(0, Paths.get("stubs/server/data.json"), stateDir).start();
        System.setProperty("sarthak.server", server.baseUrl());
        // These statics outlive a test in the same JVM. Nulling them here, after the property is
        // set, leaves the test no client, database or session store from an earlier test and its
        // server.
        ResponseHandler.client = null;
        MultiRoleHandler.instance = null;
        Database.instance = null;
        TaskDispatcher.sharedInstance = null;
        TaskDispatcher.prefs = null;
        ComponentRegistry.instance = null;
        ItemRepository.instance = null;
        // A click turns Butter Knife's debounce off until the main looper runs its "enable again"; a looper
        // reset between tests drops that, so a new process's state is put back.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clears the wait dialog's static references so a dialog or activity from the previous
        // test is not reached.
        ReflectionHelpers.setStaticField(LoadingDialog.class, "dialog", null);
        ReflectionHelpers.setStaticField(LoadingDialog.class, "activity", null);
    }

    @Override
    protected void after() {
        // Process-wide state outlives a test: the click debouncer re-enables clicks from the main
        // looper, and the wait dialog left showing would belong to this test's screens.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog.dismiss();
        server.stop();
        // Cleared so nothing run after this rule still points at the stopped server.
        System.clearProperty("sarthak.server");
    }

    /** Logs in through the app's own ApiService and stores the user with the session store's saveUser. */
    public UserNew logIn(String username, String password) throws IOException {
        // execute runs the call on this thread and blocks until the reply, so no looper work is
        // needed. The third LoginRequest argument is a fixed test value.
        UserNew user = ((ApiService) ResponseHandler.getClient().payload)
                .login(new LoginRequest(username, password, "test-token")).execute().body().getData();
        // The stored user is what startHome and sessionStore().getLoggedInUser() later read.
        sessionStore().saveUser(user);
        return user;
    }

    /**
     * The device Home and its screens expect: what Home asks for granted (location, wake lock,
     * keyguard, vibration, camera), exact alarms allowed, automatic time and zone, location and GPS on.
     */
    public static void setUpDevice() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WAKE_LOCK,
                Manifest.permission.DISABLE_KEYGUARD, Manifest.permission.VIBRATE, Manifest.permission.CAMERA);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A value of 1 turns automatic time on, and the next line does the same for the zone.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locationManager).setLocationEnabled(true);
        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Starts Home for the stored user as the app does after login, on the device of setUpDevice,
     * and waits for its first screen.
     */
    public Home startHome() {
        setUpDevice();
        // setup takes Home through create, start, post-create, resume and visible, so its onCreate
        // and first requests run here.
        homeController = Robolectric.buildActivity(Home.class).setup();
        Home home = homeController.get();
        // Home's first fragment only comes after its asynchronous work answers, so the looper is
        // idled until the container holds one.
        waitFor(() -> shown(home) != null);
        return home;
    }

    /** Logs the user in on the stub server, then starts Home as startHome() does. */
    public Home startHome(String username, String password) throws IOException {
        logIn(username, password);
        return startHome();
    }

    /** The fragment Home shows in its container, once the main looper has run what is due. */
    public static Fragment shown(Home home) {
        // Idling first lets pending fragment transactions commit; without it findFragmentById
        // could still return the previous fragment or null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Stores the user's shifts from the login reply in the MultiShift table, where Home's
     * device-information reply keeps them, on the app's database thread.
     */
    public void storeShifts(UserNew user) {
        // The payload of an ActionHolder built from the application and 18 is used as the database
        // here.
        Database database = (Database) new ActionHolder(RuntimeEnvironment.getApplication(), 18).payload;
        // A one-element array lets the callback set a flag that the waiting lambda can read.
        boolean[] done = new boolean[1];
        new BaseTask(new DataLoadCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                // A failed write raises an AssertionError carrying the cause, rather than leaving
                // done unset.
                throw new AssertionError(e);
            }
        }) {
            @Override
            public Object doInBackground() {
                // Runs as the task's background step, off the main thread; the login reply's
                // shifts go in through replaceAll.
                database.getMultiShiftDao().replaceAll(user.getMultiShift());
                return null;
            }
        }.execute();
        waitFor(() -> done[0]);
    }

    /**
     * Resolves the session store through ComponentCache with the shared ComponentRegistry and
     * unwraps two value layers to reach the TaskDispatcher. before nulls both statics, so each
     * test gets a fresh one.
     */
    public TaskDispatcher sessionStore() {
        return (TaskDispatcher) ((ContextComponent) ComponentCache.getOrCreate(ComponentRegistry.getInstance(),
                new ContextComponent(RuntimeEnvironment.getApplication(), 18)).value).value;
    }

    /** Runs the main looper (where Retrofit and the database tasks answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // A 10 000 ms real-time limit. Each round idles the looper and then sleeps 20 ms so
        // background threads (HTTP, database) can post their answers.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Checked once more after the loop, so a condition that turned true on the last round
        // still passes; otherwise the test fails with this message.
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Runs the main looper for this long in real time, for answers that may still come. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The only condition here is the clock, so the looper is idled every 20 ms until the time
        // has passed. A millis above 10 000 would hit waitFor's limit and fail.
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
