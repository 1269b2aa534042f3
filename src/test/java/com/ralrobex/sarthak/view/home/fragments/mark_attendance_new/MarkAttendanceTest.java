/*
 * Drives the face attendance screen under Robolectric, with camera classes shadowed so that the
 * test feeds made-up face frames while a fake server records each attendance mark. Each test logs
 * in, prepares the device, starts Home and registers a face through register(). That path needs
 * the screen resumed and its preview surface ready before any frame is shown. blink() supplies the
 * eye sequence the screen needs before it identifies a face, and waitForMark() blocks until the
 * server holds the expected number of marks and a dialog has appeared. The tests cover check-in
 * then check-out, leaving during analysis, a wrong face, an off-site remark and failed marks.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance_new;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.CameraConfig;
import com.ralrobex.sarthak.CameraTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Marking attendance with the face; a user without a stored face registers one first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraTestSupport.YuvImageShadow.class, CameraTestSupport.MatrixBitmapShadow.class,
        CameraTestSupport.MatrixCanvasShadow.class})
public class MarkAttendanceTest {
    // A new rule instance per test gives each test its own fake server and session store, so the
    // server's list of marks starts empty.
    @Rule
    public AppTestSupport app = new AppTestSupport();
    private Home home;

    // Logging in and preparing the camera come before startHome, so Home opens with a stored user
    // and a usable device; this user has no stored face, so Home opens the registration.
    @Before
    public void openHome() throws Exception {
        app.logIn("ravi", "ravi123");
        CameraTestSupport.setUpDevice();
        home = app.startHome();
    }

    private MarkAttendance screen() {
        // Polls until Home's shown fragment is MarkAttendance and resumed; casting any earlier
        // could pick up a fragment that is still being replaced.
        AppTestSupport.waitFor(() -> shown(home) instanceof MarkAttendance
                && shown(home).isResumed());
        MarkAttendance screen = (MarkAttendance) shown(home);
        // Frames are analysed only once the preview surface is ready, so every caller gets a
        // screen that can take frames at once.
        CameraTestSupport.surfaceReady(screen.mPreview);
        return screen;
    }

    /** Eyes open, closed, open, then two more frames for the screen to identify the face. */
    private void blink(MarkAttendance screen, boolean otherPerson) {
        // The open frame, then the closed one, make up the blink; with otherPerson true every
        // frame carries a face other than the registered one.
        CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, otherPerson));
        CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(false, otherPerson));
        // The loop's first frame opens the eyes again and the other two are the identification
        // frames.
        for (int i = 0; i < 3; i++) {
            CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, otherPerson));
        }
    }

    /** Home opens the registration for a user without a face; the user blinks and saves it. */
    private MarkAttendance register() {
        MarkAttendance screen = screen();
        // While no face is stored, the registration box shows and logout is still offered in the
        // options menu.
        assertEquals(View.VISIBLE, screen.registerBox.getVisibility());
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.item_logout).isVisible());
        blink(screen, false);
        // Save is enabled only after the blink and identification frames have been analysed.
        assertTrue(screen.btnSavePic.isEnabled());
        screen.btnSavePic.performClick();
        // One more frame after the click lets the screen finish saving; the wait then holds until
        // the registration box hides.
        CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, false));
        AppTestSupport.waitFor(() -> screen.registerBox.getVisibility() == View.GONE);
        // The preview surface is reported ready again after registration, so the next frames the
        // caller shows are analysed for attendance.
        CameraTestSupport.surfaceReady(screen.mPreview);
        return screen;
    }

    private JsonObject waitForMark(int count) {
        // The wait is for an exact count, and because count starts at 1 the newest mark sits at
        // index count - 1.
        AppTestSupport.waitFor(() -> app.server.marks.size() == count);
        // Each mark ends in a dialog; waiting for it keeps the caller's next steps from running
        // before the screen has reacted.
        CameraTestSupport.waitForDialog();
        return app.server.marks.get(count - 1);
    }

    @Test
    public void registersTheFaceThenChecksInAndOutWithIt() {
        // moveTo(20) gives a location fix that the screen accepts without asking for a remark,
        // unlike moveTo(1000) in the off-site test.
        CameraTestSupport.moveTo(20);
        MarkAttendance screen = register();
        // The face the server stored must equal the one kept in the session, and once a face is
        // stored the logout item is hidden.
        String face = app.server.user("ravi").get("face").getAsString();
        assertEquals(face, app.sessionStore().getLoggedInUser().getFaceidentityPicture());
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.item_logout).isVisible());

        blink(screen, false);
        JsonObject in = waitForMark(1);
        // The day's first mark is IN, and its server time is kept locally as today's check-in.
        assertEquals("IN", in.get("AttendanceType").getAsString());
        assertEquals(in.get("time").getAsString(),
                TaskDispatcher.getTodayAttendance(app.sessionStore().getLoggedInUser()).getCheckIn().getCaptureDateTime());
        // Confirming the success dialog takes Home back to the Menu.
        CameraTestSupport.waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu);

        // ravi's activity is mandatory: the tile runs the activity check, whose reply opens the screen.
        home.findViewById(R.id.mark_attendance).performClick();
        // Opening the screen from the tile creates a new MarkAttendance, which needs its own
        // location fix before it marks.
        MarkAttendance again = screen();
        CameraTestSupport.moveTo(20);
        blink(again, false);
        // The second mark of the same day is sent as OUT.
        assertEquals("OUT", waitForMark(2).get("AttendanceType").getAsString());
    }

    @Test
    public void leavingWhileAFrameIsAnalysedStopsTheCameraAndComingBackMarks() throws Exception {
        MarkAttendance screen = register();
        CameraConfig camera = screen.cameraConfig;
        // stopsWhileAnalysing is true when navigating to the profile during a frame's analysis
        // stops the camera; afterwards the config holds no camera.
        assertTrue(CameraTestSupport.stopsWhileAnalysing(camera,
                () -> home.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0)));
        assertTrue(shown(home) instanceof Profile);
        assertNull(camera.camera);

        // Back brings a new MarkAttendance, whose accuracy and time views must show the fix before
        // the blink marks IN.
        home.onBackPressed();
        MarkAttendance again = screen();
        CameraTestSupport.moveTo(20);
        CameraTestSupport.assertFixShown(again.locationAccuracy, again.time);
        blink(again, false);
        assertEquals("IN", waitForMark(1).get("AttendanceType").getAsString());
    }

    @Test
    public void onlyABlinkFollowedByTheRegisteredFaceMarks() {
        CameraTestSupport.moveTo(20);
        MarkAttendance screen = register();
        // Five open frames with no closed one are not a blink, so the title still asks for one.
        for (int i = 0; i < 5; i++) {
            CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, false));
        }
        assertEquals("Please blink your eyes", screen.textViewTitle.getText().toString());
        // A full blink by another face gives "Face not matched" and sends nothing.
        blink(screen, true);
        assertEquals("Face not matched", screen.textViewTitle.getText().toString());
        assertTrue(app.server.marks.isEmpty());
        // One open frame of the registered face then marks without a new blink, so the earlier
        // blink still counts after the mismatch.
        CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, false));
        assertEquals("IN", waitForMark(1).get("AttendanceType").getAsString());
    }

    @Test
    public void awayFromTheOfficeTheFaceMarkTakesARemark() {
        // moveTo(1000) gives a fix for which the screen asks for a remark before it sends the
        // mark.
        CameraTestSupport.moveTo(1000);
        MarkAttendance screen = register();
        blink(screen, false);
        AlertDialog remarks = CameraTestSupport.waitForDialog();
        assertEquals(home.getString(R.string.select_remark), shadowOf(remarks).getTitle().toString());
        assertTrue(app.server.marks.isEmpty());
        // The third item of the remark list (index 2) is sent as the remark "Other".
        shadowOf(remarks).clickOnItem(2);
        assertEquals("Other", waitForMark(1).get("Remark").getAsString());
    }

    @Test
    public void aFailedMarkShowsItsDialogAndTheCameraComesBack() {
        // With no moveTo call there is no fix, so the mark fails with "Location not available" and
        // no request is made.
        MarkAttendance screen = register();
        blink(screen, false);
        AlertDialog noFix = CameraTestSupport.waitForDialog();
        assertEquals("Location not available", shadowOf(noFix).getMessage().toString());
        noFix.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the dialog closes lets the screen restart its preview and bind the camera
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.previewStopped);
        assertNotNull(screen.cameraConfig.camera);

        CameraTestSupport.moveTo(20);
        // Now the fix is present but the server is down; one open frame retries the mark, which
        // fails with the no-internet message and records nothing.
        app.server.stop();
        CameraTestSupport.show(screen.cameraConfig, CameraTestSupport.face(true, false));
        assertEquals(home.getString(R.string.internet_connection_not_available),
                shadowOf(CameraTestSupport.waitForDialog()).getMessage().toString());
        assertTrue(app.server.marks.isEmpty());
    }
}
