package com.ralrobex.sarthak;

import android.database.Cursor;
import android.net.Uri;

/**
 * Queries a content provider and releases it when done.
 */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selections);

    void close();
}
