/*
 * Creates arrays for several parcel types, picked by kind. Rebuilding any object from a parcel
 * fails with an exception that names the kind.
 */
package com.ralrobex.sarthak;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator shared by several parcel types; kind names the type it creates. Reading a
 * parcel back is not supported here.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This always throws, so no kind can be read back from a parcel through this creator.
        throw new UnsupportedOperationException("kind " + this.kind);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            // Kind 13 gets a typed StatusResult array. Every other kind gets a plain Object array.
            case 13:
                return new StatusResult[size];
            default:
                return new Object[size];
        }
    }
}
