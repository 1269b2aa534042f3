package com.ralrobex.sarthak;

import android.os.Parcelable;

/**
 * Payload carried next to a Status in StatusResult; it is written into the parcel as field 2.
 */
public interface ResultData extends Parcelable {
}
