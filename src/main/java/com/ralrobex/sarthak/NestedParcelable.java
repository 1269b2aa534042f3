package com.ralrobex.sarthak;

import android.os.Parcelable;

/**
 * A parcelable written inside another parcel.
 */
public interface NestedParcelable extends Parcelable {
}
