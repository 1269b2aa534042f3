/*
 * Writes a version code, a flags value and a nested parcelable into a Parcel using SafeParcel's
 * headered field layout; CREATOR rebuilds the object when it is read back.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AttendanceParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AttendanceParcel> CREATOR = new ParcelCreatorFactory(25);
    public final int flags;
    public final NestedParcelable payload;
    public final int versionCode;

    public AttendanceParcel(int versionCode, int flags, NestedParcelable payload) {
        this.versionCode = versionCode;
        this.flags = flags;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader, which fills in the
        // total size afterwards; field ids 2, 3 and 4 are how the reader tells the values apart.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, this.versionCode);
        SafeParcelWriter.writeInt(dest, 3, this.flags);
        // With writeNull false, a null payload writes no field 4 at all.
        SafeParcelWriter.writeParcelable(dest, 4, this.payload, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
