/*
 * Rebuilds a LocationRequestParcelable from a SafeParcel-formatted Parcel: the object header gives
 * the end position, then each field header is read and dispatched on its field id until that
 * position. Every local starts at a default, so a field absent from the parcel arrives as 0, false
 * or null in the result. The constructor call at the end fixes the order in which the nine values
 * are passed.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back what LocationRequestParcelable.writeToParcel writes, field by field id; unknown
 * fields are skipped.
 */
public final class LocationRequestCreator implements Parcelable.Creator<LocationRequestParcelable> {
    public final int kind;

    public LocationRequestCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public LocationRequestParcelable createFromParcel(Parcel parcel) {
        // validateObjectHeader checks the object header and returns the absolute position where
        // this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long intervalMillis = 0;
        boolean highAccuracy = false;
        WorkSource workSource = null;
        String tag = null;
        int[] uids = null;
        boolean hiddenFromUser = false;
        String moduleName = null;
        long maxDelayMillis = 0;
        String contextTag = null;
        // The loop stops at end rather than at the parcel's end, so data written after this object
        // is left for the next reader.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 9 must agree with the ids used by writeToParcel; the order of the cases
            // does not matter but each id does.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intervalMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    highAccuracy = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    uids = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 6:
                    hiddenFromUser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    moduleName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    maxDelayMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    contextTag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so a parcel carrying
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than end, as when a field ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestParcelable(intervalMillis, highAccuracy, workSource, tag, uids, hiddenFromUser, moduleName, maxDelayMillis, contextTag);
    }

    @Override
    public LocationRequestParcelable[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new LocationRequestParcelable[size];
    }
}
