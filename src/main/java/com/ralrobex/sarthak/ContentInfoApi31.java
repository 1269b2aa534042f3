/*
 * Static wrappers around android.view.ContentInfo.Builder. Callers must make sure the device runs
 * API 31 or higher before calling any of them, because ContentInfo does not exist on older
 * versions.
 */
package com.ralrobex.sarthak;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * ContentInfo.Builder calls, available from API 31.
 */
public final class ContentInfoApi31 {
    private ContentInfoApi31() {
    }

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
