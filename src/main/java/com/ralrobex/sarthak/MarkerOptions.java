/*
 * Holds a new map marker's position and title, and flattens them to a Parcel.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * What a new map marker shows: its position and title.
 */
public class MarkerOptions implements Parcelable {
    public LatLng position;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes latitude, then longitude, then title, and a reader must use the same order. A
        // null position throws here.
        parcel.writeDouble(position.latitude);
        parcel.writeDouble(position.longitude);
        parcel.writeString(title);
    }
}
