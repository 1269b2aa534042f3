/*
 * Tests the reset-face screen reached from Home's drawer. open plants a 40 x 30 JPEG as ravi's
 * face on the stub server, logs in, starts Home, picks the drawer item and skips started intents
 * until it finds the FaceReset one, then starts that screen. The first test checks the picture
 * shown and that resetting empties the face in the session store and on the server. The second
 * stops the server and checks the network alert and that the face stays.
 */
package com.ralrobex.sarthak.view.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's reset-face screen shows the stored face and has the server clear it. */
@RunWith(RobolectricTestRunner.class)
public class FaceResetTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** Ravi (face login) registered a 40 x 30 face earlier, logs in, and picks Reset Face in the drawer. */
    private FaceReset open() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 40 x 30 image is enough, since only its size is checked.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Set before login, so the user that login stores already has the face.
        app.server.user("ravi").addProperty("face", Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        Home home = app.startHome("ravi", "ravi123");
        assertTrue(home.navigationView.getMenu().findItem(R.id.nav_reset_face).isVisible());
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_reset_face, 0);
        Intent started;
        // getNextStartedActivity removes each intent it returns, so the loop moves through Home's
        // starts in order until it reaches FaceReset's.
        while (!FaceReset.class.getName().equals((started = shadowOf(home).getNextStartedActivity()).getComponent().getClassName())) {
            // Home starts other screens first
        }
        // Started with Home's own intent, so whatever it carries reaches the screen.
        return Robolectric.buildActivity(FaceReset.class, started).setup().get();
    }

    @Test
    public void showsTheStoredFaceAndResettingClearsItHereAndOnTheServer() throws Exception {
        FaceReset screen = open();
        Bitmap shown = ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        screen.btnReset.performClick();
        // The screen finishes once the server's reply is handled, which ends the wait.
        AppTestSupport.waitFor(screen::isFinishing);
        // After the reset the stored picture is an empty string, not null.
        assertEquals("", app.sessionStore().getLoggedInUser().getFaceidentityPicture());
        assertFalse(app.server.user("ravi").has("face"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerDownTheNetworkMessageShowsAndTheFaceStays() throws Exception {
        FaceReset screen = open();
        String face = app.sessionStore().getLoggedInUser().getFaceidentityPicture();
        app.server.stop();
        // Remembered so the wait below ignores any alert that was already up.
        Dialog before = ShadowAlertDialog.getLatestDialog();
        screen.btnReset.performClick();
        // The wait dialog shown during the call is a ProgressDialog, so the wait goes on until a
        // different alert replaces it.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestDialog() != before
                && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.internet_connection_not_available), shadowOf(error).getMessage().toString());
        assertFalse(screen.isFinishing());
        assertEquals(face, app.sessionStore().getLoggedInUser().getFaceidentityPicture());
    }
}
