/*
 * The setters are called before build, which returns the payload wrapped in a ContentInfoHolder.
 */
package com.ralrobex.sarthak;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content payload step by step.
 */
public interface ContentBuilder {
    void setFlags(int flags);

    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfoHolder build();
}
