/*
 * Tests the activity form opened from the Menu's Activity tile. It covers a complete submission
 * reaching the stub server, and offline submissions queued in the ActivityRequest table then sent
 * ahead of the next online one. It also covers a refused send that ends the session while keeping
 * the queue, and the order of the form's checks. openForm starts Home for one account and opens
 * the form. fill, fix and takePhoto supply input, and submit clicks and drains the looper. Results
 * are read from the dialog message, the server's recorded activities and the table's row count.
 */
package com.ralrobex.sarthak.view.home.fragments.activity;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.dialogMessage;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.fix;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.online;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.rows;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.takePhoto;
import static com.ralrobex.sarthak.view.home.fragments.FieldWork.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;
import com.ralrobex.sarthak.view.login.Login;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Submit an activity from the Menu's Activity tile, online or queued offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.PlaceNames.class)
public class ActivityTest {
    /**
     * Both a sent and a queued submission end with this message, so it alone does not show which
     * path was taken.
     */
    private static final String DONE = "Activity submitted successfully";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Set by openForm, so every test must call that before any other helper.
     */
    private Home home;
    private Activity form;

    private void openForm() throws Exception {
        home = app.startHome("asha", "asha123");
        home.findViewById(R.id.activity).performClick();
        form = (Activity) shown(home);
    }

    private void fill(String name, String remark) {
        form.activityLayout.getEditText().setText(name);
        form.remarkLayout.getEditText().setText(remark);
    }

    private void submit() {
        home.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheActivityWithPhotoPlaceAndPeopleCount() throws Exception {
        openForm();
        fix(27.5681, 80.6791);
        // The form shows the geocoded place and, on a new line, the fix's accuracy with two
        // decimals.
        AppTestSupport.waitFor(() -> form.address.getText().toString().equals(FieldWork.PLACE + "\nAccuracy = 12.50"));
        fill("Village survey", "Ward 4 households covered");
        takePhoto(home);
        submit();

        waitForDialog(DONE);
        assertEquals(1, app.server.activities.size());
        JsonObject sent = app.server.activities.get(0);
        assertEquals(101, sent.get("user").getAsInt());
        assertEquals("Village survey", sent.get("ActivityName").getAsString());
        assertEquals("Ward 4 households covered", sent.get("Remark").getAsString());
        assertEquals(FieldWork.PLACE, sent.get("Address").getAsString());
        assertEquals("27.5681", sent.get("Latitude").getAsString());
        // An activity not started from an assignment is sent with assignment id "0".
        assertEquals("0", sent.get("AssignedActivityId").getAsString());
        // A plain picture, no face in it: nobody counted.
        assertEquals("0", sent.get("countOfImagePeople").getAsString());
        // Only checks that an encoded photo of some size was sent, not its contents.
        assertTrue(sent.get("Base64String").getAsString().length() > 100);
        // A successful submission clears the form's name field.
        assertEquals("", form.activityLayout.getEditText().getText().toString());

        // The next activity needs a photo of its own.
        fill("Second survey", "Ward 5");
        // No new photo is taken, so the photo check refuses the submission and nothing more
        // reaches the server.
        submit();
        assertEquals(form.getString(R.string.please_capture_image), dialogMessage());
        assertEquals(1, app.server.activities.size());
    }

    @Test
    public void offlineActivitiesWaitInTheDatabaseAndGoFirstWhenOnline() throws Exception {
        openForm();
        fix(27.5681, 80.6791);
        online(false);
        fill("Morning visit", "School");
        takePhoto(home);
        submit();
        waitForDialog(DONE);
        // Offline, the submission is saved as one row and reported as done, and nothing reaches
        // the server.
        assertEquals(1, rows("ActivityRequest"));
        assertTrue(app.server.activities.isEmpty());

        online(true);
        fill("Evening visit", "Clinic");
        takePhoto(home);
        submit();
        // Two activities arrive from one submit: the queued one first, then the new one, as the
        // next assertions check.
        AppTestSupport.waitFor(() -> app.server.activities.size() == 2);
        waitForDialog(DONE);
        assertEquals("Morning visit", app.server.activities.get(0).get("ActivityName").getAsString());
        assertEquals("Evening visit", app.server.activities.get(1).get("ActivityName").getAsString());
        // Sent ones leave the queue, so the next submit sends only itself.
        assertEquals(0, rows("ActivityRequest"));
        fill("Night visit", "Camp");
        takePhoto(home);
        submit();
        AppTestSupport.waitFor(() -> app.server.activities.size() == 3);
        waitForDialog(DONE);
        assertEquals("Night visit", app.server.activities.get(2).get("ActivityName").getAsString());
    }

    @Test
    public void aRefusedSendKeepsTheQueueAndEndsTheSession() throws Exception {
        openForm();
        fix(27.5681, 80.6791);
        online(false);
        fill("Morning visit", "School");
        takePhoto(home);
        submit();
        waitForDialog(DONE);
        // Logged in on another device: the stored access token is no longer the server's.
        ((ApiService) ResponseHandler.getClient().payload).login(new LoginRequest("asha", "asha123", "other-device")).execute();

        online(true);
        fill("Evening visit", "Clinic");
        takePhoto(home);
        submit();
        // started is used because Login may have been started before this wait first polls, and
        // getNextStartedActivity would consume that start.
        AppTestSupport.waitFor(() -> FieldWork.started(home, Login.class));
        assertNull(app.sessionStore().getLoggedInUser());
        assertTrue(app.server.activities.isEmpty());
        // The server recorded nothing, and the one queued row is still there.
        assertEquals(1, rows("ActivityRequest"));
    }

    @Test
    public void checksNameThenRemarkThenPhotoThenLocation() throws Exception {
        openForm();
        // A name of only spaces counts as empty.
        fill("   ", "");
        submit();
        assertEquals(form.getString(R.string.enter_activity_name_message), String.valueOf(form.activityLayout.getError()));
        // The checks stop at the first failure, so the remark error is not set while the name is
        // missing.
        assertNull(form.remarkLayout.getError());

        fill("Village survey", " ");
        submit();
        assertNull(form.activityLayout.getError());
        assertEquals(form.getString(R.string.enter_remark_name_message), String.valueOf(form.remarkLayout.getError()));

        fill("Village survey", "Ward 4");
        submit();
        // No fix has been given in this test, so once a photo is taken the location check is the
        // one that fails.
        assertEquals(form.getString(R.string.please_capture_image), dialogMessage());

        takePhoto(home);
        submit();
        assertEquals(form.getString(R.string.location_not_available), dialogMessage());

        assertTrue(app.server.activities.isEmpty());
    }
}
