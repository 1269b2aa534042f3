/*
 * Single-method listener; the Location passed carries the fix's coordinates and accuracy.
 */
package com.ralrobex.sarthak;

import android.location.Location;

/**
 * Receives each new location fix the host activity gets.
 */
public interface LocationCallback {
    void onLocationChanged(Location location);
}
