/*
 * Carries location request options in final fields, with contextTag as the only field that can be
 * reassigned, and writes them to a Parcel in the safe-parcel format. The constructor stores each
 * argument unchanged, and CREATOR supplies the reading side. writeToParcel emits every field under
 * its own numbered id, between a header begin and finish.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationRequestParcelable extends AbstractSafeParcelable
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

    public LocationRequestParcelable(long interval, boolean accurate, WorkSource source, String requestTag,
                              int requestUids[], boolean hidden, String module, long maxDelay, String context)
    {
        intervalMillis = interval;
        highAccuracy = accurate;
        workSource = source;
        tag = requestTag;
        uids = requestUids;
        hiddenFromUser = hidden;
        moduleName = module;
        maxDelayMillis = maxDelay;
        contextTag = context;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        Preconditions.checkNotNull(parcel);
        // beginObjectHeader returns the position that finishObjectHeader later fills with the
        // object's total size, so the two calls must bracket every field write.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, intervalMillis);
        SafeParcelWriter.writeBoolean(parcel, 2, highAccuracy);
        // The false flags mean a null value is skipped entirely rather than written as an explicit
        // null entry. A reader therefore has to treat an absent field id as null for workSource,
        // tag, uids, moduleName and contextTag.
        SafeParcelWriter.writeParcelable(parcel, 3, workSource, flags, false);
        SafeParcelWriter.writeString(parcel, 4, tag, false);
        SafeParcelWriter.writeIntArray(parcel, 5, uids, false);
        SafeParcelWriter.writeBoolean(parcel, 6, hiddenFromUser);
        SafeParcelWriter.writeString(parcel, 7, moduleName, false);
        SafeParcelWriter.writeLong(parcel, 8, maxDelayMillis);
        SafeParcelWriter.writeString(parcel, 9, contextTag, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
