package com.ralrobex.sarthak;

/**
 * Marker interface with no members of its own; it only adds Marker3.
 */
public interface ScopedMarker extends Marker3 {
}
