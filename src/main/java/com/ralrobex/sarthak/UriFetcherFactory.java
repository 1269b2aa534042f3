/*
 * Single method that maps a content Uri to an ImageTarget.
 */
package com.ralrobex.sarthak;

import android.net.Uri;

public interface UriFetcherFactory {
    ImageTarget openContentStream(Uri uri);
}
