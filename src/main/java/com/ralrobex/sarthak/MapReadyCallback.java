/*
 * Single-method callback that receives the ready map as a ResponseHandler.
 */
package com.ralrobex.sarthak;

/**
 * Called once the map is ready; the map is the ResponseHandler that wraps the map delegate.
 */
public interface MapReadyCallback {
    void onMapReady(ResponseHandler googleMap);
}
