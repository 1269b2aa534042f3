/*
 * Routes the map-ready callback to one of two fragment types chosen by kind, storing the map in
 * that fragment's googleMap field before asking it to redraw.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

/**
 * Keeps the ready map on its fragment (kind 0 Activity, 1 Tour) and draws the location marker if
 * a fix is already there.
 */
public final class MapReadyListener implements MapReadyCallback {
    public final Object fragment;
    public final int kind;

    public MapReadyListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onMapReady(ResponseHandler googleMap) {
        // Any kind other than 0 is taken as Tour; a fragment of the other type makes the cast
        // throw ClassCastException.
        if (this.kind == 0) {
            Activity activity = (Activity) this.fragment;
            // The map is stored before the redraw call so that call finds it set.
            activity.googleMap = googleMap;
            activity.updateMapMarker();
        } else {
            Tour tour = (Tour) this.fragment;
            tour.googleMap = googleMap;
            tour.updateMapLocation();
        }
    }
}
