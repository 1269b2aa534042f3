package com.ralrobex.sarthak;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Proxy to the map module's creator interface.
 */
public class MapCreator2 extends zza {
    public MapCreator2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
