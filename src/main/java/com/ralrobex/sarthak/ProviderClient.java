/*
 * Abstraction over a content provider client: query a URI with a projection and selection
 * arguments, then close it when done.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderClient {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
