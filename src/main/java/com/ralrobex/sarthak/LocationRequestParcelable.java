package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

/**
 * Field ids 1 to 9 form the parcel layout that CREATOR reads back, so renumbering or retyping a
 * field breaks round trips. contextTag is the only field that is not final.
 */
public final class LocationRequestParcelable extends AbstractParcelable
{
    public static final Parcelable.Creator<LocationRequestParcelable> CREATOR = new LocationRequestCreator(25);
    public final boolean highAccuracy;
    public final boolean hiddenFromUser;
    public final long intervalMillis;
    public final String moduleName;
    public final long maxDelayMillis;
    public final String tag;
    public final int[] uids;
    public final WorkSource workSource;
    public String contextTag;

    public LocationRequestParcelable(long l, boolean flag, WorkSource worksource, String s,
                              int ai[], boolean flag1, String s1, long l1, String s2)
    {
        intervalMillis = l;
        highAccuracy = flag;
        workSource = worksource;
        tag = s;
        uids = ai;
        hiddenFromUser = flag1;
        moduleName = s1;
        maxDelayMillis = l1;
        contextTag = s2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        DialogUtils.checkNotNull(parcel);
        // finishHeader needs the position returned by beginHeader, so every field write must stay
        // between the two calls.
        int writeHeader = ParcelWriter.beginHeader(20293, parcel);
        // Fixed-size fields write their own header with a byte length: 8 for a long, 4 for a
        // boolean stored as an int.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(intervalMillis);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(highAccuracy ? 1 : 0);
        ParcelWriter.writeParcelable(parcel, 3, workSource, i, false);
        ParcelWriter.writeString(parcel, 4, tag, false);
        ParcelWriter.writeIntArray(parcel, 5, uids, false);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(hiddenFromUser ? 1 : 0);
        ParcelWriter.writeString(parcel, 7, moduleName, false);
        ParcelWriter.writeHeader(parcel, 8, 8);
        parcel.writeLong(maxDelayMillis);
        ParcelWriter.writeString(parcel, 9, contextTag, false);
        ParcelWriter.finishHeader(writeHeader, parcel);
    }
}
