/*
 * Runs the mark-attendance screen end to end with a simulated camera and location from
 * CameraTestSupport, while the stub server records each accepted mark. Every test starts logged in
 * on the Menu. open taps the tile and readies the preview surface, and capture moves the device to
 * a distance from the office, puts a face before the camera and takes the photo; confirming then
 * sends it. The tests check that the first and second marks become IN and OUT, that a distance
 * past the office limit asks for a remark, and that an offline check-in is kept until the Menu
 * sends it. They also cover the screen without a location, without the server, after the user
 * leaves and without camera permission.
 */
package com.ralrobex.sarthak.view.home.fragments.mark_attendance;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.CameraTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;
import com.ralrobex.sarthak.view.home.fragments.attendance.AttendanceTest;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.login.Login;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Marking attendance with a photo and the location, from the Menu's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraTestSupport.YuvImageShadow.class, CameraTestSupport.MatrixBitmapShadow.class,
        CameraTestSupport.MatrixCanvasShadow.class})
public class MarkAttendanceTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();
    private Home home;

    @Before
    public void openHome() throws Exception {
        // Logging in stores the session, and the simulated camera and location are set up, before
        // Home starts, so Home opens straight on the Menu.
        app.logIn("asha", "asha123");
        CameraTestSupport.setUpDevice();
        home = app.startHome();
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu);
    }

    /** Taps the Menu's tile and lets the camera come up. */
    private MarkAttendance open() {
        home.findViewById(R.id.mark_attendance).performClick();
        AppTestSupport.waitFor(() -> shown(home) instanceof MarkAttendance);
        MarkAttendance screen = (MarkAttendance) shown(home);
        AppTestSupport.waitFor(screen::isResumed);
        // The camera starts only once the preview's surface exists, so the test reports the
        // surface ready before any capture.
        CameraTestSupport.surfaceReady(screen.mPreview);
        return screen;
    }

    /** A fix at the given distance, the user's face in the preview, the capture button. */
    private void capture(MarkAttendance screen, double metresFromOffice) {
        // The location fix comes first so the mark has a position when confirmed, and a face in
        // the preview then lets the capture go ahead.
        CameraTestSupport.moveTo(metresFromOffice);
        CameraTestSupport.show(screen.cameraSource, CameraTestSupport.face(true, false));
        screen.btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a capture, the photo and its confirm and retake options replace the live preview.
        assertEquals(View.VISIBLE, screen.capturedImage.getVisibility());
        assertEquals(View.VISIBLE, screen.captureConfirmationOptionView.getVisibility());
    }

    private void captureAndConfirm(double metresFromOffice) {
        capture(open(), metresFromOffice);
        home.findViewById(R.id.confirmPicture).performClick();
    }

    /** Waits for the server to record the mark and the screen to show its answer. */
    private JsonObject waitForMark(int count) {
        // The server's list of marks grows only for an accepted mark. The answer dialog is awaited
        // too, so the next step does not race it.
        AppTestSupport.waitFor(() -> app.server.marks.size() == count);
        CameraTestSupport.waitForDialog();
        return app.server.marks.get(count - 1);
    }

    private Attendance today() {
        // Today's stored attendance for the logged-in user, or null when nothing has been stored.
        return TaskDispatcher.getTodayAttendance(app.sessionStore().getLoggedInUser());
    }

    @Test
    public void checksInThenOutAtTheOffice() {
        MarkAttendance screen = open();
        // Until the first fix the location progress shows, and the fix replaces it with its
        // accuracy and time.
        assertEquals(View.VISIBLE, screen.progressGettingLocation.getVisibility());
        CameraTestSupport.moveTo(20);
        assertEquals(View.GONE, screen.progressGettingLocation.getVisibility());
        assertEquals(View.VISIBLE, screen.locationAccuracyLayout.getVisibility());
        CameraTestSupport.assertFixShown(screen.locationAccuracy, screen.time);
        capture(screen, 20);
        // Retaking drops the photo and brings the capture button back, and a second capture then
        // goes through.
        home.findViewById(R.id.reTakePicture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.capturedImage.getVisibility());
        assertEquals(View.VISIBLE, screen.btnCapture.getVisibility());
        capture(screen, 20);
        home.findViewById(R.id.confirmPicture).performClick();
        JsonObject in = waitForMark(1);
        assertEquals("IN", in.get("AttendanceType").getAsString());
        // Within the office distance the mark is sent with an empty remark, and the photo goes
        // with it as a long Base64 string.
        assertEquals("", in.get("Remark").getAsString());
        assertTrue(in.get("Base64String").getAsString().length() > 1000);
        // The time the server received is the one stored locally for the check-in, and the Menu
        // later shows it.
        assertEquals(in.get("time").getAsString(), today().getCheckIn().getCaptureDateTime());
        CameraTestSupport.waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu);
        Menu menu = (Menu) shown(home);
        assertEquals(in.get("time").getAsString(), menu.checkIn.getText().toString());

        // A second confirmed capture on the same day is sent as the check-out.
        captureAndConfirm(20);
        JsonObject out = waitForMark(2);
        assertEquals("OUT", out.get("AttendanceType").getAsString());
        assertEquals(out.get("time").getAsString(), today().getCheckOut().getCaptureDateTime());
    }

    @Test
    public void fartherThanTheOfficeDistanceTheUserPicksARemark() {
        // A thousand metres is past the office distance of 100 that the session stored, so the
        // screen asks for one of three remarks before anything is sent.
        captureAndConfirm(1000);
        AlertDialog remarks = CameraTestSupport.waitForDialog();
        assertEquals(home.getString(R.string.select_remark), shadowOf(remarks).getTitle().toString());
        assertEquals(3, remarks.getListView().getCount());
        assertEquals("100", ((SharedPreferences) app.sessionStore().primary).getString("OFFICE_DISTANCE", ""));
        assertTrue(app.server.marks.isEmpty());
        // Picking the second remark sends the mark with that remark's text, still as a check-in.
        shadowOf(remarks).clickOnItem(1);
        JsonObject in = waitForMark(1);
        assertEquals("Meeting outside office", in.get("Remark").getAsString());
        assertEquals("IN", in.get("AttendanceType").getAsString());
    }

    @Test
    public void aCheckInWithoutTheNetworkIsKeptUntilTheMenuSendsIt() throws Exception {
        // Both the app's online flag and the server are turned off, so the check-in is kept
        // locally and still reported as a success.
        FieldWork.online(false);
        app.server.goOffline();
        captureAndConfirm(20);
        AlertDialog saved = CameraTestSupport.waitForDialog();
        assertEquals(home.getString(R.string.success), shadowOf(saved).getTitle().toString());
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu);
        // A kept check-in holds its photo, and the photo being cleared later marks it as sent.
        assertNotNull(today().getCheckIn().getBase64String());
        // Logout is refused while a check-in waits to be sent, and dismissing the refusal leaves
        // Home running.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Sync Offline Attendance Before Logout.", shadowOf(refused).getTitle().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(home.isFinishing());

        // The check-in was made five minutes before the network comes back (but today).
        Attendance kept = today();
        SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String made = stamp.format(new Date(System.currentTimeMillis() - 300_000));
        String day = kept.getCheckIn().getCaptureDateTime().substring(0, 10);
        // The time is moved five minutes back so the sent time can be told apart, but never into
        // the previous day. At 00:02, five minutes back falls on the day before, so the start of
        // the kept day is used instead.
        made = made.startsWith(day) ? made : day + " 00:00:00";
        kept.getCheckIn().setCaptureDateTime(made);
        // Saving the edited record makes the changed time the one the Menu will send.
        TaskDispatcher.saveAttendance(app.sessionStore().getLoggedInUser(), kept);

        // The network is back; the Menu sends the check-in the next time it shows.
        FieldWork.online(true);
        app.server.comeBack();
        // Opening the profile and going back makes the Menu show again, and that is when it sends
        // what was kept.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        shown(home);
        home.onBackPressed();
        AppTestSupport.waitFor(() -> app.server.marks.size() == 1);
        JsonObject in = app.server.marks.get(0);
        assertEquals("IN", in.get("AttendanceType").getAsString());
        assertTrue(in.get("Base64String").getAsString().length() > 1000);
        // Once sent, the stored check-in drops its photo, and both the server and the Menu carry
        // the edited time.
        AppTestSupport.waitFor(() -> today().getCheckIn().getBase64String() == null);
        assertEquals(made, in.get("time").getAsString());
        assertEquals(made, ((Menu) shown(home)).checkIn.getText().toString());
        com.ralrobex.sarthak.view.home.fragments.attendance.Attendance month = AttendanceTest.open(home);
        // The month grid shows the check-in as hours, minutes and AM or PM, followed by a newline
        // with no check-out. The day of the month is cut from the stored yyyy-MM-dd time.
        String shownTime = new SimpleDateFormat("hh.mm aa\n", Locale.ENGLISH).format(stamp.parse(made));
        AppTestSupport.waitFor(() -> shownTime.equals(AttendanceTest.times(month, Integer.parseInt(day.substring(8)))));
        // With nothing left to send, logout is confirmed and Home starts the Login screen.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheServerTheNetworkDialogShowsAndNothingIsStored() {
        // With the server stopped outright, the send fails with the no-connection message and no
        // attendance is stored for today.
        app.server.stop();
        captureAndConfirm(20);
        assertEquals(home.getString(R.string.internet_connection_not_available),
                shadowOf(CameraTestSupport.waitForDialog()).getMessage().toString());
        assertEquals(null, today());
    }

    @Test
    public void thePreviewFillsTheViewCentredAndComesBackWhenTheUserReturns() {
        MarkAttendance screen = open();
        // A tall view: the preview is wider than the view and is cut evenly on both sides.
        screen.mPreview.layout(0, 0, 300, 800);
        View surface = screen.mPreview.getChildAt(0);
        // Centring splits the overflow evenly, so left and right always sum to the view's width: a
        // surface 600 wide gives -150 and 450.
        assertEquals(300, surface.getLeft() + surface.getRight());
        assertTrue(surface.getLeft() < 0);

        // The user leaves the app and comes back: the preview's faces are found again.
        app.homeController.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CameraTestSupport.surfaceReady(screen.mPreview);
        capture(screen, 20);
    }

    @Test
    public void confirmedBeforeAFixTheScreenSaysTheLocationIsMissing() {
        // moveTo is never called, so no fix exists when the photo is confirmed and nothing reaches
        // the server.
        MarkAttendance screen = open();
        CameraTestSupport.show(screen.cameraSource, CameraTestSupport.face(true, false));
        screen.btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.confirmPicture).performClick();
        assertEquals("Location not available", shadowOf(CameraTestSupport.waitForDialog()).getMessage().toString());
        assertTrue(app.server.marks.isEmpty());
    }

    @Test
    public void aRefusalThatComesAfterTheUserLeftShowsNothing() {
        // The app's office distance is wider than the server's: the server refuses the mark.
        ((SharedPreferences) app.sessionStore().primary).edit().putString("OFFICE_DISTANCE", "5000").commit();
        // The user backs out right after confirming. Once the server has received the request and
        // half a second more has passed, the Menu must still be shown and no mark recorded.
        captureAndConfirm(1000);
        home.onBackPressed();
        AppTestSupport.waitFor(() -> app.server.received.contains("MarkAttendance"));
        AppTestSupport.settle(500);
        assertTrue(shown(home) instanceof Menu);
        assertTrue(app.server.marks.isEmpty());
    }

    @Test
    public void theCameraStartsOnceItsPermissionIsGranted() {
        // With the camera permission denied, the screen opens without a camera source and asks
        // Home for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.mark_attendance).performClick();
        AppTestSupport.waitFor(() -> shown(home) instanceof MarkAttendance);
        MarkAttendance screen = (MarkAttendance) shown(home);
        assertNull(screen.cameraSource);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Passing the recorded request back with a granted result, as the system would, is what
        // creates the camera source.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(screen.cameraSource);
    }
}
