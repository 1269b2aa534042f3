// Stand-in for the Google Maps SDK's LatLng (the SDK cannot run here).
// Written from the app's callers: Activity, Tour, MarkAttendance, MarkRandom, CaptureOfficeLocation.
package com.google.android.gms.maps.model;

/** A latitude/longitude pair in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Stored unchanged; the real LatLng clamps latitude and wraps longitude.
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
