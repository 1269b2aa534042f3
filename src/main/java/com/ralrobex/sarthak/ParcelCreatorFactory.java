/*
 * Creator keyed by kind. It hands out untyped arrays of the requested size whatever the kind.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator shared by several parcel types, chosen by kind.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        // The array's element type does not depend on kind.
        return new Object[size];
    }
}
