// Stand-in for the Google Maps SDK's internal marker delegate (the SDK cannot run here).
// Written from the app's callers: ResponseHandler, Activity, Tour (marker.delegate.zzD()).
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzah extends IInterface {
    void zzD() throws RemoteException;
}
