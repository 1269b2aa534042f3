/*
 * Read-only accessors for a platform ContentInfo and its clip, source and flag values.
 */
package com.ralrobex.sarthak;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Gives access to a platform ContentInfo and its parts.
 */
public interface ContentInfoSource {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getSource();

    int getFlags();
}
