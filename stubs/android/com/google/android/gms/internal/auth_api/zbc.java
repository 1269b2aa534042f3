// Stand-in for Google sign-in's internal parcel helpers (Google sign-in can't be had here).
package com.google.android.gms.internal.auth_api;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class zbc {
    private zbc() {
    }

    /** Reads a nullable parcelable written with a leading presence flag. */
    public static <T extends Parcelable> T zba(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    /** Fails when unread bytes remain in the parcel. */
    public static void zbb(Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
