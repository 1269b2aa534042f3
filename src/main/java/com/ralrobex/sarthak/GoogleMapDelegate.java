/*
 * Adds no behaviour of its own: the constructor only passes the binder and the descriptor string
 * up to zza.
 */
package com.ralrobex.sarthak;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * The map's remote delegate; ResponseHandler's map calls write their parcels to it.
 */
public class GoogleMapDelegate extends zza {
    public GoogleMapDelegate(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
