package com.ralrobex.sarthak;

/**
 * Marker interface with no members; ScopedMarker extends it.
 */
public interface Marker3 {
}
