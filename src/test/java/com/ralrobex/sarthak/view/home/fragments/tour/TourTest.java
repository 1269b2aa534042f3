/*
 * Submits the Tour form reached from the Menu's Tour tile and checks what reaches the stub server
 * or the local TourRequest table. openForm starts Home and taps the tile, and fill and submit
 * drive the form. The FieldWork helpers supply a location fix, a photo, network state and dialog
 * text, and PlaceNames, installed as a shadow, turns a fix into FieldWork.PLACE. The tests pin the
 * order of the form's checks. They also show that tours queued offline go to the server ahead of
 * the next online tour and then leave the queue.
 */
package com.ralrobex.sarthak.view.home.fragments.tour;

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
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Submit a tour from the Menu's Tour tile, online or queued offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FieldWork.PlaceNames.class)
public class TourTest {
    /**
     * The form shows the same message whether a tour is sent or queued offline, so both tests wait
     * for it.
     */
    private static final String DONE = "Tour submitted successfully";

    @Rule
    public AppTestSupport app = new AppTestSupport();

    private Home home;
    private Tour form;

    /**
     * Home and the form are kept in fields because fill and submit use them after openForm.
     */
    private void openForm() throws Exception {
        home = app.startHome("asha", "asha123");
        home.findViewById(R.id.tour).performClick();
        form = (Tour) shown(home);
    }

    private void fill(String workName, String remark) {
        form.activityLayout.getEditText().setText(workName);
        form.remarkLayout.getEditText().setText(remark);
    }

    private void submit() {
        home.findViewById(R.id.btnSubmit).performClick();
        // Idling the main looper lets the click's posted work, such as validation dialogs, run
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheTourWithPhotoAndPlace() throws Exception {
        openForm();
        fix(27.6012, 80.7105);
        // The address shows the place name and the fix accuracy to two decimals. Waiting for it
        // ensures the fix reached the form before submitting.
        AppTestSupport.waitFor(() -> form.address.getText().toString().equals(FieldWork.PLACE + "\nAccuracy = 12.50"));
        fill("Block inspection", "Two schools visited");
        takePhoto(home);
        submit();

        waitForDialog(DONE);
        assertEquals(1, app.server.tours.size());
        JsonObject sent = app.server.tours.get(0);
        // The tour carries asha's user id as the server knows it, 101, along with the typed fields
        // and the place.
        assertEquals(101, sent.get("user").getAsInt());
        assertEquals("Block inspection", sent.get("WorkName").getAsString());
        assertEquals("Two schools visited", sent.get("Remark").getAsString());
        assertEquals(FieldWork.PLACE, sent.get("Address").getAsString());
        assertEquals("80.7105", sent.get("Longitude").getAsString());
        // The photo travels as Base64 text, and more than 100 characters shows an image was
        // attached.
        assertTrue(sent.get("Base64String").getAsString().length() > 100);
        // A successful send clears the work name, and no activity record is made alongside the
        // tour.
        assertEquals("", form.activityLayout.getEditText().getText().toString());
        assertTrue(app.server.activities.isEmpty());
    }

    @Test
    public void offlineToursWaitInTheDatabaseAndGoFirstWhenOnline() throws Exception {
        openForm();
        fix(27.6012, 80.7105);
        // The network is cut after the fix, so the tour is queued locally instead of sent.
        online(false);
        fill("Morning round", "Market");
        takePhoto(home);
        submit();
        waitForDialog(DONE);
        // Exactly one queued row and nothing on the server show the tour was held, not lost.
        assertEquals(1, rows("TourRequest"));
        assertTrue(app.server.tours.isEmpty());
        // A queued tour leaves no photo for the next one.
        fill("Noon round", "Office");
        submit();
        // Without a new photo the form stops at the photo check.
        assertEquals(form.getString(R.string.please_capture_image), dialogMessage());

        online(true);
        fill("Evening round", "Depot");
        takePhoto(home);
        submit();
        // Both tours arrive on the first online submit, and the queued Morning round reaches the
        // server before Evening round.
        AppTestSupport.waitFor(() -> app.server.tours.size() == 2);
        waitForDialog(DONE);
        assertEquals("Morning round", app.server.tours.get(0).get("WorkName").getAsString());
        assertEquals("Evening round", app.server.tours.get(1).get("WorkName").getAsString());
        // Sent ones leave the queue, so the next submit sends only itself.
        assertEquals(0, rows("TourRequest"));
        fill("Night round", "Camp");
        takePhoto(home);
        submit();
        // Only Night round is added, which confirms the emptied queue did not resend earlier
        // tours.
        AppTestSupport.waitFor(() -> app.server.tours.size() == 3);
        waitForDialog(DONE);
        assertEquals("Night round", app.server.tours.get(2).get("WorkName").getAsString());
    }

    @Test
    public void checksWorkNameThenRemarkThenPhotoThenLocation() throws Exception {
        openForm();
        // With everything empty only the work-name error is set, since the checks stop at the
        // first failure and leave the remark error null.
        fill("", "");
        submit();
        assertEquals(form.getString(R.string.enter_work_name_message), String.valueOf(form.activityLayout.getError()));
        assertNull(form.remarkLayout.getError());

        // A remark of spaces counts as empty, and the earlier work-name error is cleared once that
        // field is valid.
        fill("Block inspection", "  ");
        submit();
        assertNull(form.activityLayout.getError());
        assertEquals(form.getString(R.string.enter_remark_name_message), String.valueOf(form.remarkLayout.getError()));

        fill("Block inspection", "Schools");
        submit();
        assertEquals(form.getString(R.string.please_capture_image), dialogMessage());

        // With a photo but no fix, the location check is the last to fail, and no tour reaches the
        // server.
        takePhoto(home);
        submit();
        assertEquals(form.getString(R.string.location_not_available), dialogMessage());
        assertTrue(app.server.tours.isEmpty());
    }
}
