/*
 * Drives the office-location capture screen under Robolectric for a user whose office is unmarked.
 * Each test starts Home, waits until the fragment's map is ready, feeds GPS fixes through the
 * shadow LocationManager, then taps the mark button. It then checks the stub server, the session
 * store and which fragment Home shows. fix builds a fix and simulate delivers it and drains the
 * main looper, so the screen's callbacks have run before the next assertion. The AppTestSupport
 * rule owns the server, the session and Home start-up, and FieldWork.online sets the connectivity
 * the screen sees.
 */
package com.ralrobex.sarthak.view.home.fragments.office_location;

import static com.ralrobex.sarthak.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;


import com.google.android.gms.maps.MapDelegateStandIn;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.FieldWork;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user whose office is not marked captures it from the location fixes and lands on Menu. */
@RunWith(RobolectricTestRunner.class)
public class CaptureOfficeLocationTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Builds a GPS-provider fix with the given coordinates and accuracy radius in metres, stamped
     * with the current wall-clock and elapsed-realtime clocks, so it carries fresh times as a real
     * fix would.
     */
    private static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Pushes the fix through the shadow LocationManager and then idles the main looper, so
     * listeners the screen registered have handled it before the caller asserts.
     */
    private static void simulate(Location location) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void marksTheOfficeFromAnAccurateFixAndOpensMenu() throws Exception {
        Home home = app.startHome("neha", "neha123");
        CaptureOfficeLocation capture = (CaptureOfficeLocation) shown(home);
        // The map arrives asynchronously, and tapping before googleMap is set would exercise a
        // screen that cannot yet move its camera.
        AppTestSupport.waitFor(() -> capture.googleMap != null);

        // The first fix is within the accuracy limit at 35 m and the second is not at 150 m, so
        // the camera must stay on 27.575 at zoom 16 rather than jump to 27.9.
        simulate(fix(27.5750, 80.6650, 35f));
        simulate(fix(27.9000, 80.9000, 150f));
        // The map follows the accurate fix only.
        MapDelegateStandIn map = ((SupportMapFragment) capture.getChildFragmentManager().findFragmentById(R.id.map)).delegate;
        assertEquals(27.575, map.cameraTarget.latitude, 1e-9);
        assertEquals(16f, map.cameraZoom, 0f);
        capture.requireView().findViewById(R.id.markOfficeLocation).performClick();

        // Menu replacing the capture screen marks a completed request, so the server and session
        // reads below see final state.
        AppTestSupport.waitFor(() -> shown(home) instanceof Menu);
        JsonObject office = app.server.office(app.server.user("neha"));
        // The server holds the coordinates as strings, and 27.5750 arrives as "27.575", so
        // comparisons must not expect trailing zeros.
        assertEquals("27.575", office.get("lat").getAsString());
        assertEquals("80.665", office.get("long").getAsString());
        assertTrue(app.sessionStore().getLoggedInUser().getIsOfficeLocationMarked());
    }

    @Test
    public void aFixWiderThan100mIsNotAvailableToMark() throws Exception {
        Home home = app.startHome("neha", "neha123");
        CaptureOfficeLocation capture = (CaptureOfficeLocation) shown(home);
        AppTestSupport.waitFor(() -> capture.googleMap != null);

        // At 101 m the fix is just past the 100 m limit, so the screen behaves as if no fix had
        // arrived.
        simulate(fix(27.5750, 80.6650, 101f));
        capture.requireView().findViewById(R.id.markOfficeLocation).performClick();
        // The toast is raised through work posted on the main looper, so the looper is idled
        // before reading it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.location_not_available), ShadowToast.getTextOfLatestToast());
        assertSame(capture, shown(home));
        // The server's office latitude stays empty and the session flag stays false, showing that
        // no request was made.
        assertEquals("", app.server.office(app.server.user("neha")).get("lat").getAsString());
        assertFalse(app.sessionStore().getLoggedInUser().getIsOfficeLocationMarked());
    }

    @Test
    public void offlineTheWaitDialogClosesAndOnlyTheNetworkDialogShows() throws Exception {
        Home home = app.startHome("neha", "neha123");
        CaptureOfficeLocation capture = (CaptureOfficeLocation) shown(home);
        AppTestSupport.waitFor(() -> capture.googleMap != null);
        simulate(fix(27.5750, 80.6650, 35f));
        // Connectivity is cut only after an accurate fix. The tap therefore passes the accuracy
        // check and reaches the network check.
        FieldWork.online(false);

        capture.requireView().findViewById(R.id.markOfficeLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.internet_connection_not_available), FieldWork.dialogMessage());
        // The loop scans every dialog shown so far and requires at least one ProgressDialog that
        // is no longer showing. This proves the wait dialog opened and was dismissed once the
        // network check failed.
        boolean waited = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                waited = true;
                assertFalse(dialog.isShowing());
            }
        }
        assertTrue(waited);
        assertSame(capture, shown(home));
    }
}
