/*
 * Two stateless static helpers built on the platform Location API.
 */
package com.ralrobex.sarthak;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Location helpers: distance in metres from a stored point and the plain coordinates text shown
 * when no address is found.
 */
public abstract class LocationUtils {
    public static double distance(LatLng from, double latitude, double longitude) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, latitude, longitude, results);
        // distanceBetween writes metres into results[0]; a one-element array is enough because
        // bearings go only into longer arrays.
        return results[0];
    }

    public static String formatCoordinates(Location location) {
        // Locale.ENGLISH keeps a dot as decimal separator whatever the device locale, with six
        // decimals on each value.
        return String.format(Locale.ENGLISH, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
    }
}
