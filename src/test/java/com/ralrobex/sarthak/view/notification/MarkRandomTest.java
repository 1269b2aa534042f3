/*
 * Covers MarkRandom, the screen a random attendance check opens, with camera and image classes
 * replaced by CameraTestSupport's shadows. logIn runs before each test: it signs asha in, prepares
 * the device and sets the JPEG the shadow camera returns. The stub server issues the check, and
 * the screen loads its id into presenter.notificationId. captureAndConfirm brings the preview
 * surface up, places the device at a distance from the office, then takes and confirms the
 * picture. The tests follow each outcome: a mark posted to the server, a remark list when too far,
 * or a dialog that closes the screen.
 */
package com.ralrobex.sarthak.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.gson.JsonObject;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.CameraTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.utils.NNotificationTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The random attendance check a push message asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraTestSupport.YuvImageShadow.class, CameraTestSupport.MatrixBitmapShadow.class,
        CameraTestSupport.MatrixCanvasShadow.class, CameraTestSupport.PictureCameraShadow.class})
public class MarkRandomTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Before
    public void logIn() throws Exception {
        app.logIn("asha", "asha123");
        CameraTestSupport.setUpDevice();
        // Every capture in the test returns this JPEG, built by CameraTestSupport.face.
        CameraTestSupport.PictureCameraShadow.picture = CameraTestSupport.jpeg(CameraTestSupport.face(true, false));
    }

    private MarkRandom open(Intent intent) {
        // setup drives the activity to resumed, and idling lets its posted start-up work run.
        MarkRandom screen = Robolectric.buildActivity(MarkRandom.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The camera comes up at the given distance; the user takes the photo and confirms it. */
    private void captureAndConfirm(MarkRandom screen, double metresFromOffice) {
        // The surface must come up before the capture, since the camera opens only once the
        // preview surface exists.
        CameraTestSupport.surfaceReady(screen.mPreview);
        // The distance is set before the capture, so the fix used for the mark lies at that
        // distance.
        CameraTestSupport.moveTo(metresFromOffice);
        screen.btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After capture the screen shows the picture and the confirm options; confirming submits
        // the mark.
        assertEquals(View.VISIBLE, screen.capturedImage.getVisibility());
        assertEquals(View.VISIBLE, screen.captureConfirmationOptionView.getVisibility());
        screen.findViewById(R.id.confirmPicture).performClick();
    }

    @Test
    public void theNotifiedCheckIsMarkedAndRecorded() throws Exception {
        String check = app.server.issueRandomCheck("asha");
        // The check is delivered as a push message and opened through the notification's tap
        // intent, as a user reaches it.
        Intent tapped = NNotificationTest.tap(NNotificationTest.deliver(NNotificationTest.randomCheckMessage()));
        MarkRandom screen = open(tapped);
        AppTestSupport.waitFor(() -> check.equals(screen.presenter.notificationId));
        // The location progress stays up until a fix arrives; after capture it gives way to the
        // accuracy and time row.
        assertEquals(View.VISIBLE, screen.progressGettingLocation.getVisibility());
        captureAndConfirm(screen, 20);
        assertEquals(View.GONE, screen.progressGettingLocation.getVisibility());
        assertEquals(View.VISIBLE, screen.locationAccuracyLayout.getVisibility());
        CameraTestSupport.assertFixShown(screen.locationAccuracy, screen.time);
        AppTestSupport.waitFor(() -> app.server.randomMarks.size() == 1);
        JsonObject mark = app.server.randomMarks.get(0);
        // Within the office distance the mark carries the check's id and an empty remark, and more
        // than 1000 Base64 characters shows the photo was attached.
        assertEquals(check, mark.get("notification").getAsString());
        assertEquals("", mark.get("Remark").getAsString());
        assertTrue(mark.get("Base64String").getAsString().length() > 1000);
        // A random check goes only to the server's randomMarks list, never to ordinary marks.
        assertTrue(app.server.marks.isEmpty());
        AlertDialog done = CameraTestSupport.waitForDialog();
        assertEquals(screen.getString(R.string.success), shadowOf(done).getTitle().toString());
        // Dismissing the success dialog closes the screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fartherThanTheOfficeDistanceTheCheckTakesARemark() {
        String check = app.server.issueRandomCheck("asha");
        // Opened by a plain intent without notification extras, the screen still loads the pending
        // check from the server.
        MarkRandom screen = open(new Intent(RuntimeEnvironment.getApplication(), MarkRandom.class));
        AppTestSupport.waitFor(() -> check.equals(screen.presenter.notificationId));
        // 1000 m is beyond the office distance where 20 m was within it, so a remark is required.
        captureAndConfirm(screen, 1000);
        AlertDialog remarks = CameraTestSupport.waitForDialog();
        assertEquals(screen.getString(R.string.select_remark), shadowOf(remarks).getTitle().toString());
        // Nothing is sent until a remark is picked; the first item sends "Field visit" as the
        // Remark.
        assertTrue(app.server.randomMarks.isEmpty());
        shadowOf(remarks).clickOnItem(0);
        AppTestSupport.waitFor(() -> app.server.randomMarks.size() == 1);
        assertEquals("Field visit", app.server.randomMarks.get(0).get("Remark").getAsString());
    }

    @Test
    public void withNoPendingCheckTheScreenSaysSoAndCloses() {
        // No check was issued, so the screen reports a wrong notification and closes on OK.
        MarkRandom screen = open(new Intent(RuntimeEnvironment.getApplication(), MarkRandom.class));
        AlertDialog wrong = CameraTestSupport.waitForDialog();
        assertEquals("Notification is wrong.", shadowOf(wrong).getMessage().toString());
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCaptureWithoutACameraLeavesNoWaitDialog() {
        app.server.issueRandomCheck("asha");
        // The camera's surface has not come up yet, so the camera is not open.
        MarkRandom screen = open(new Intent(RuntimeEnvironment.getApplication(), MarkRandom.class));
        screen.btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wait dialog was shown and then dismissed, so a capture with no open camera does not
        // leave it up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The camera permission was refused: there is no camera at all.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // A second screen opened after the denial has no camera, and again its capture leaves no
        // wait dialog showing.
        MarkRandom denied = open(new Intent(RuntimeEnvironment.getApplication(), MarkRandom.class));
        denied.btnCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAutomaticTimeTheScreenSaysSoAndClosesWhenTheUserHasReadIt() {
        app.server.issueRandomCheck("asha");
        // Setting AUTO_TIME to 0 turns automatic time off before the screen opens.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        MarkRandom screen = open(new Intent(RuntimeEnvironment.getApplication(), MarkRandom.class));
        AlertDialog told = CameraTestSupport.waitForDialog();
        assertEquals("Please turn \"ON\" ==> \"set time automatically\" in DateTime Setting", shadowOf(told).getMessage().toString());
        // The screen stays open until the user dismisses the dialog, and only then finishes.
        assertFalse(screen.isFinishing());
        told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
