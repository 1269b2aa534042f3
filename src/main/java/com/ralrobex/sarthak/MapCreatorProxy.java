/*
 * Passes the remote binder and interface descriptor straight to its superclass and adds nothing
 * else.
 */
package com.ralrobex.sarthak;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

/**
 * Proxy to the map module's creator interface.
 */
public class MapCreatorProxy extends zza {
    public MapCreatorProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
