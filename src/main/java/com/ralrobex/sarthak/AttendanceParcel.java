package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttendanceParcel extends AbstractParcelable {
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
        // Readers match on field ids 2, 3 and 4, so keep them stable. this.flags is field 3, while
        // the flags parameter is only passed through when writing payload.
        int headerStart = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.versionCode);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.flags);
        ParcelWriter.writeParcelable(dest, 4, this.payload, flags, false);
        ParcelWriter.finishObjectHeader(headerStart, dest);
    }
}
