/*
 * Static helpers shared by the fragment tests that feed device input and read back what the app
 * did. fix pushes a GPS location, takePhoto answers the camera intent, and online switches the
 * active network. started, dialogMessage and rows report outcomes. started keeps a per-Home list
 * because getNextStartedActivity consumes each intent it returns, so polling it repeatedly inside
 * a wait would otherwise lose starts seen on earlier polls. Tests register PlaceNames through
 * @Config so that every Geocoder lookup resolves to PLACE.
 */
package com.ralrobex.sarthak.view.home.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.Home;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The device around the activity and tour forms: the GPS fixes
 * (ShadowLocationManager), the place names a geocoder gives (PlaceNames), the camera's reply to the
 * image-capture intent, the network switch (ConnectivityManager) and the rows of the local database.
 */
public final class FieldWork {
    /**
     * The forms display this text, and the server receives it as the address, so tests compare
     * against it directly.
     */
    public static final String PLACE = "Ward 4, Rampur, Sitapur";

    /** The geocoding service: the place name for any point (Robolectric's own keeps one per instance). */
    @Implements(Geocoder.class)
    public static class PlaceNames {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, PLACE);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** The screens each Home has started, by class name. */
    private static final Map<Home, List<String>> STARTED = new WeakHashMap<>();

    /**
     * Only static helpers are used, so instances are never made.
     */
    private FieldWork() {
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A GPS fix, as the location service delivers it to the listening screen. */
    public static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // With accuracy 12.5 the activity form shows "Accuracy = 12.50" under the place, as
        // ActivityTest waits for.
        location.setAccuracy(12.5f);
        // The fix is stamped with the current time, as a live GPS fix would be.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling runs the listener callbacks posted to the main looper, so the screen has the fix
        // before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo, and the camera app answers the capture intent with a picture. */
    public static void takePhoto(Home home) {
        home.findViewById(R.id.imageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        // The next activity started for a result must be the image-capture intent. Otherwise the
        // tap did not reach the camera, and the test fails here.
        if (capture == null || !"android.media.action.IMAGE_CAPTURE".equals(capture.intent.getAction())) {
            throw new AssertionError("the camera was not asked for a picture");
        }
        // A plain solid-colour 640×480 picture with no face in it, so the form counts no people in
        // it.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(120, 160, 90));
        // The picture is returned in the "data" extra, where the image-capture contract puts its
        // thumbnail bitmap, and is delivered to the intent Home asked with.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches the device's network off (no active network) or back on (a connected mobile network). */
    public static void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // On means a mobile network reported as CONNECTED and available. Off clears the active
        // network, so connectivity checks find none.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Whether this Home has started a screen of this class. */
    public static boolean started(Home home, Class<?> screen) {
        List<String> started = STARTED.computeIfAbsent(home, h -> new ArrayList<>());
        // Drains every start pending since the last call into the stored list. Intents without a
        // component are skipped, since they have no class name to match.
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                started.add(next.getComponent().getClassName());
            }
        }
        return started.contains(screen.getName());
    }

    /** The message of the last dialog shown, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a dialog that has no message into the text "null" rather than
        // returning null.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Waits until the last dialog shown carries this message. */
    public static void waitForDialog(String message) {
        // Polls until the latest dialog has this message. A null message never matches, because
        // equals is called on the expected text.
        AppTestSupport.waitFor(() -> message.equals(dialogMessage()));
    }

    /** Rows of one table of the app's database (the file it opened on the device's storage). */
    public static int rows(String table) {
        Database database = Database.instance;
        // Database.instance must already have been opened by the app. A COUNT(*) query yields one
        // row with one column, and try-with-resources closes the cursor.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
