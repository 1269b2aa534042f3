/*
 * An ImageTarget that stores a content resolver, a uri and a kind number, all fixed when it is
 * constructed.
 */
package com.ralrobex.sarthak;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Opens a stream on one content uri.
 */
public final class ContentUriFetcher implements ImageTarget {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public final int kind;

    public ContentUriFetcher(ContentResolver contentResolver, Uri uri, int kind) {
        this.contentResolver = contentResolver;
        this.uri = uri;
        this.kind = kind;
    }
}
