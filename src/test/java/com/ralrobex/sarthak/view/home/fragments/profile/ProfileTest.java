/*
 * Checks the Profile fragment opened from Home's navigation drawer: its fields show the logged-in
 * user, and tapping the photo starts the camera. The picture the camera returns is uploaded,
 * stored in the session and loaded by Glide into both the profile and the drawer header. A tap on
 * the photo must come before takePicture, because takePicture looks up the camera intent the tap
 * started and answers it through Home's shadow. The stub server in the AppTestSupport rule
 * receives the upload, and stopping it exercises the failure path.
 */
package com.ralrobex.sarthak.view.home.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The profile from the drawer, and a new photo from the camera sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    private Profile openFromDrawer(Home home) {
        // Triggers the drawer's menu action, the same route a user takes, then waits until the
        // profile fragment is visible.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        AppTestSupport.waitFor(() -> home.profileFragment.isVisible());
        return home.profileFragment;
    }

    /** The camera the screen started, if any (Home starts other screens too). */
    private static ShadowActivity.IntentForResult camera(Home home) {
        // Drains Home's queue of activities started for a result and discards those that are not
        // the camera. It returns null once the queue is empty, so a call after the camera intent
        // was consumed also yields null.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(home).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
                return started;
            }
        }
        return null;
    }

    /** The camera app's answer: a picture in the "data" extra, as ACTION_IMAGE_CAPTURE returns it. */
    private static void takePicture(Home home) {
        // If the tap started no camera, camera is null and reading its intent throws, failing the
        // test at this point.
        ShadowActivity.IntentForResult camera = camera(home);
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        // Answers the very intent that was started, so Home receives the result under the request
        // code it used, with RESULT_OK and the bitmap.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /** What Glide was last asked to load into the view. */
    private static Object loading(ImageView view) {
        // Reads the model field of the target Glide tagged onto the view, which holds the URL last
        // requested. This depends on Glide's internal field name.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    @Test
    public void showsTheUserAndSendsANewPhotoThatProfileAndDrawerShow() throws Exception {
        Home home = app.startHome("asha", "asha123");
        Profile profile = openFromDrawer(home);
        assertEquals("Asha Verma", profile.username.getText().toString());
        assertEquals("Block Office Rampur", profile.office.getText().toString());
        assertEquals("Block Coordinator", profile.designation.getText().toString());
        assertEquals("asha@portal.example", profile.email.getText().toString());
        assertEquals("9876543210", profile.mobileNumber.getText().toString());
        assertEquals("Female", profile.gender.getText().toString());

        profile.profilePhoto.performClick();
        takePicture(home);
        // The session's photo path stays empty until the upload succeeds, so its becoming
        // non-empty marks completion.
        AppTestSupport.waitFor(() -> !app.sessionStore().getLoggedInUser().getProfilePicture().isEmpty());
        String path = app.sessionStore().getLoggedInUser().getProfilePicture();
        assertEquals(app.server.user("asha").get("photo").getAsString(), path);
        // The stored value is a full URL under the server's photos/ path, and fetching it returns
        // 200 with a non-empty body, so the server kept the file.
        assertTrue(path.startsWith(app.server.baseUrl() + "photos/"));
        HttpURLConnection served = (HttpURLConnection) new URL(path).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getInputStream().readAllBytes().length > 0);
        // Both the profile view and the drawer header are asked to load the same URL, so the
        // header updates without reopening the drawer.
        assertEquals(path, loading(profile.profilePhoto));
        assertEquals(path, loading(home.profilePhotoView));
    }

    @Test
    public void withoutTheCameraPermissionTheTapAsksForIt() throws Exception {
        Home home = app.startHome("asha", "asha123");
        // The permission is denied after Home starts but before the tap, so the check is made at
        // tap time.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Profile profile = openFromDrawer(home);
        profile.profilePhoto.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The request carries code 408 and names the camera permission, and no camera intent is
        // started.
        assertEquals(408, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertNull(camera(home));
    }

    @Test
    public void withTheServerDownThePhotoIsNotKeptAndTheErrorShows() throws Exception {
        Home home = app.startHome("asha", "asha123");
        Profile profile = openFromDrawer(home);
        // The server stops only after the profile has opened, so only the upload fails.
        app.server.stop();
        // Keeps the latest dialog from before the tap, so the wait below can tell a new dialog
        // from any earlier one.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        profile.profilePhoto.performClick();
        takePicture(home);
        // A ProgressDialog is itself an AlertDialog and shows first, so the wait skips it until
        // the error dialog becomes the latest.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() != before
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(home.getString(R.string.server_unavailable), shadowOf(error).getMessage().toString());
        // A failed upload leaves the session's photo path empty.
        assertEquals("", app.sessionStore().getLoggedInUser().getProfilePicture());
    }
}
