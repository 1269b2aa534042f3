// Stand-in for the Google Maps SDK's internal marker delegate factory (the SDK cannot run here).
// Written from the app's caller: ResponseHandler.requestRemoteWrapper.
package com.google.android.gms.internal.maps;

import android.os.IBinder;

public abstract class zzag {
    private zzag() {
    }

    /** Returns the marker delegate behind a binder; null for a null binder. */
    public static zzah zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        if (binder instanceof zzah) {
            return (zzah) binder;
        }
        throw new UnsupportedOperationException("Maps stand-in: no remote marker delegate");
    }
}
