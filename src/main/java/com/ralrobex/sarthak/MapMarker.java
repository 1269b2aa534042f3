/*
 * Immutable holder: the delegate handle is set once by the constructor and never replaced.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.internal.maps.zzah;

/**
 * A marker placed on the map; delegate is the map's handle on it.
 */
public final class MapMarker {
    public final zzah delegate;

    public MapMarker(zzah delegate) {
        this.delegate = delegate;
    }
}
