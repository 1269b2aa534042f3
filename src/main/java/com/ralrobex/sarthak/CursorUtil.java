/*
 * Runs the Geocoder lookup on a new thread because getFromLocation blocks. The joined address
 * lines are then posted back through a main-looper Handler, so callback.onAddress runs on the main
 * thread exactly once per call, even when the lookup throws.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a location off the main thread and hands it, or null when none
 * is found, to the callback on the main thread.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static void fetchAddress(Context context, Location location, OfficeLocationCallback callback) {
        // Only the application context is captured by the background thread.
        Context appContext = context.getApplicationContext();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String address = null;
            try {
                // Asks for at most one match; only the first address is ever used.
                List<Address> found = new Geocoder(appContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address first = found.get(0);
                    StringBuilder text = new StringBuilder();
                    // getMaxAddressLineIndex is inclusive, so lines "A" and "B" give "A, B". When
                    // it returns -1 the loop does not run and the address is empty text, not null.
                    for (int i = 0; i <= first.getMaxAddressLineIndex(); i++) {
                        if (i > 0) {
                            text.append(", ");
                        }
                        text.append(first.getAddressLine(i));
                    }
                    address = text.toString();
                }
            } catch (Exception ignored) {
                // no geocoder or no network: the request goes out without an address
            }
            // Copied into a final local because the lambda can capture only effectively final
            // variables, and address is reassigned above.
            String result = address;
            mainHandler.post(() -> callback.onAddress(result));
        }).start();
    }
}
