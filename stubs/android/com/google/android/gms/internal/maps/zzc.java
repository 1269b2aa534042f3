// Stand-in for the Google Maps SDK's internal parcel helpers (the SDK cannot run here).
// Written from the app's callers: MapsHelper, ResponseHandler, CaptureOfficeLocation.
package com.google.android.gms.internal.maps;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static int zza;

    private zzc() {
    }

    /** Writes a Parcelable as a presence flag followed by its contents. */
    public static void zze(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes the binder of an interface, or null. */
    public static void zzg(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Reads a boolean written as an int. */
    public static boolean zzh(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
