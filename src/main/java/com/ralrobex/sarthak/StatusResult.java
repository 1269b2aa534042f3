/*
 * Parcelable Play services result that pairs a Status with a payload, written as safe-parcel
 * fields 1 and 2 between an object header's begin and finish.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelCreator(13);
    public final Status status;
    public final ResultData payload;

    public StatusResult(Status status, ResultData resultData) {
        this.status = status;
        this.payload = resultData;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs the position returned by beginObjectHeader to fill in the
        // object's length; the trailing false on each field means a null value is skipped, not
        // written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.payload, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
