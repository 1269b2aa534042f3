/*
 * Exercises Home's Menu fragment against the fake server from AppTestSupport: the screen each tile
 * opens, the shift choice for a user with several shifts, the assigned-activity badge filled from
 * the CheckActivityStatus reply, and the sending of activities queued offline. menuOf waits for
 * the Menu to be shown and resumed, because the shift setup and the activity check run as it opens
 * and a Menu read earlier can be a stale instance. One test replaces the server's
 * CheckActivityStatus handler by reflection. It uses two latches to hold the reply until the
 * session is cleared, which forces a logout between request and reply.
 */
package com.ralrobex.sarthak.view.home.fragments.menu;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.DataLoadCallback;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.OfflineSaveTask;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityList;
import com.ralrobex.sarthak.view.home.fragments.change_password.ChangePassword;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.my_report.MyReport;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeam;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;


import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The Menu dashboard, its tiles, the shift choice, the assigned-activity badge (also after logout) and the resend on resume. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Popping the back stack resumes the Menu, and its view may have been rebuilt, so callers
     * fetch it again each time rather than keeping an old reference.
     */
    private static Menu menuOf(Home home) {
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu && shown(home).isResumed());
        return (Menu) shown(home);
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Home home = app.startHome("asha", "asha123");
        // Without shifts stored for the user, the shift radio group stays hidden.
        assertEquals(View.GONE, menuOf(home).radioGroupShift.getVisibility());

        // tiles and screens are parallel arrays: the tile at index i must open the class at index
        // i. The two attendance screens are written with their package because neither class is
        // imported.
        int[] tiles = {R.id.mark_attendance, R.id.assigned_activity, R.id.myReport, R.id.change_password, R.id.my_team,
                R.id.my_profile, R.id.holidays, R.id.my_attendance, R.id.activity, R.id.tour};
        Class<?>[] screens = {com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance.class,
                AssignedActivityList.class, MyReport.class, ChangePassword.class, MyTeam.class, Profile.class,
                Holidays.class, com.ralrobex.sarthak.view.home.fragments.attendance.Attendance.class, Activity.class, Tour.class};
        for (int i = 0; i < tiles.length; i++) {
            // The click commits a fragment transaction that only runs when the main looper idles;
            // popping back and idling again brings the Menu back for the next tile.
            menuOf(home).requireView().findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(home).getClass());
            home.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theMenuShowsAgainAfterTheStoredUserIsGone() throws Exception {
        Home home = app.startHome("asha", "asha123");
        menuOf(home).requireView().findViewById(R.id.my_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing preferences while Profile is on top leaves no stored user; the Menu must still
        // come back on pop and keep the shift group hidden.
        app.sessionStore().clearPreferences();
        home.getSupportFragmentManager().popBackStack();
        assertEquals(View.GONE, menuOf(home).radioGroupShift.getVisibility());
    }

    @Test
    public void anActivityCheckReplyLandingAfterLogoutReadsNoUser() throws Exception {
        // The server holds its CheckActivityStatus reply until the stored user is gone.
        Map<String, BiFunction<JsonObject, JsonObject, JsonElement>> calls = ReflectionHelpers.getField(app.server, "calls");
        BiFunction<JsonObject, JsonObject, JsonElement> check = calls.get("CheckActivityStatus");
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch loggedOut = new CountDownLatch(1);
        calls.put("CheckActivityStatus", (user, request) -> {
            // asked tells the test the request has reached the server; the server thread then
            // waits at most 10 seconds for loggedOut, so a broken test times out instead of
            // hanging.
            asked.countDown();
            try {
                loggedOut.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before carrying on to build the reply.
                Thread.currentThread().interrupt();
            }
            return check.apply(user, request);
        });
        Menu menu = menuOf(app.startHome("asha", "asha123"));
        // The order matters: the request must be in flight before the session is cleared, and the
        // reply is released only after that.
        AppTestSupport.waitFor(() -> asked.getCount() == 0);
        app.sessionStore().clearPreferences();
        loggedOut.countDown();
        // The reply's assigned activities are still stored and counted; nothing is read for the gone user.
        AppTestSupport.waitFor(() -> menu.assignedActivityBadgeLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", menu.assignedActivityCount.getText().toString());
    }

    @Test
    public void multiShiftUsersPickTheirShift() throws Exception {
        // A stored face keeps Home on the Menu instead of the face registration it opens for a
        // user without one.
        app.server.user("ravi").addProperty("face", "registered-face");
        UserNew ravi = app.logIn("ravi", "ravi123");
        // Shifts are stored before Home starts; shiftSetupDone flips once the Menu has finished
        // building the shift buttons.
        app.storeShifts(ravi);
        Home home = app.startHome();
        Menu menu = menuOf(home);
        AppTestSupport.waitFor(() -> menu.shiftSetupDone);

        RadioButton morning = (RadioButton) menu.radioGroupShift.getChildAt(0);
        RadioButton evening = (RadioButton) menu.radioGroupShift.getChildAt(1);
        assertEquals(View.VISIBLE, menu.radioGroupShift.getVisibility());
        assertEquals("MORNING (08:00 AM - 12:00 PM)", morning.getText().toString());
        assertEquals("EVENING (01:00 PM - 05:00 PM)", evening.getText().toString());
        // Only two shifts exist, so the third button is hidden and the first is checked by
        // default.
        assertEquals(View.GONE, menu.radioGroupShift.getChildAt(2).getVisibility());
        assertTrue(morning.isChecked());

        evening.performClick();
        // Choosing the second button stores shift 2 on the logged-in user, one above the button's
        // child index.
        assertEquals(2, app.sessionStore().getLoggedInUser().getSelectedShift());
    }

    @Test
    public void assignedActivitiesFromTheServerAreStoredAndCountedInTheBadge() throws Exception {
        Home home = app.startHome("asha", "asha123");
        Menu menu = menuOf(home);

        AppTestSupport.waitFor(() -> menu.assignedActivityBadgeLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", menu.assignedActivityCount.getText().toString());

        // Back on the Menu with the server down, the badge counts the stored ones.
        app.server.goOffline();
        menu.requireView().findViewById(R.id.holidays).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().popBackStack();
        Menu again = menuOf(home);
        AppTestSupport.waitFor(() -> again.assignedActivityBadgeLayout.getVisibility() == View.VISIBLE);
        assertEquals("1", again.assignedActivityCount.getText().toString());
    }

    @Test
    public void anActivityQueuedOfflineIsSentWhenTheMenuOpens() throws Exception {
        UserNew asha = app.logIn("asha", "asha123");
        ActivityRequest queued = new ActivityRequest();
        queued.setUserId(asha.getUserID());
        queued.setAccessToken(asha.getAccessToken());
        queued.setActivityName("Morning visit");
        queued.setRemark("School");
        boolean[] saved = {false};
        // The request is queued through the app's own OfflineSaveTask into the local database;
        // success sets saved[0] and any error fails the test.
        new OfflineSaveTask(new LocalDataSource((Database) new ActionHolder(RuntimeEnvironment.getApplication(), 18).payload),
                new DataLoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        saved[0] = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                }, queued, OfflineSaveTask.ACTIVITY_REQUEST).execute();
        AppTestSupport.waitFor(() -> saved[0]);
        // Exactly one queued ActivityRequest row exists before the Menu opens.
        assertEquals(1, FieldWork.rows("ActivityRequest"));

        Menu menu = menuOf(app.startHome());
        // Opening the Menu sends the queued activity to the server with its name intact.
        AppTestSupport.waitFor(() -> app.server.activities.size() == 1);
        assertEquals("Morning visit", app.server.activities.get(0).get("ActivityName").getAsString());
        // Then the activity check runs as before: its reply fills the badge.
        AppTestSupport.waitFor(() -> menu.assignedActivityBadgeLayout.getVisibility() == View.VISIBLE);
        // After the send and the following check, the queued row has been removed.
        assertEquals(0, FieldWork.rows("ActivityRequest"));
    }
}
