// Stand-in for the Google Maps SDK's map delegate (the SDK and its renderer cannot run here).
// Written from the app's callers: ResponseHandler's map calls (kind 13) and CaptureOfficeLocation,
// which write their parcels to the delegate by call number. Nothing is drawn: the delegate keeps
// what the app set on it, so a run can see where the map was asked to look.
package com.google.android.gms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public class MapDelegateStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    /** Target and zoom of the last camera update (calls 4, 5 and 7), or null before any. */
    public LatLng cameraTarget;
    public float cameraZoom;
    public int cameraUpdates;
    /** Call 16's value: the map type (setMapType). */
    public int mode;
    /** Call 22's flag: the my-location layer (enableMyLocation); call 21 reads it back. */
    public boolean locationLayer;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 4:
            case 5:
            case 7:
                moveCamera(data.readStrongBinder());
                break;
            case 16:
                mode = data.readInt();
                break;
            case 22:
                locationLayer = data.readInt() != 0;
                break;
            default:
                break;
        }
        if (reply != null) {
            reply.writeNoException();
            if (code == 21) {
                reply.writeInt(locationLayer ? 1 : 0);
            }
        }
        return true;
    }

    /** The camera update is the wrapped {LatLng, zoom} that the app's CameraHelper builds. */
    private void moveCamera(IBinder binder) {
        Object update = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(binder));
        if (update instanceof Object[]) {
            Object[] parts = (Object[]) update;
            cameraTarget = (LatLng) parts[0];
            cameraZoom = ((Number) parts[1]).floatValue();
            cameraUpdates++;
        }
    }
}
