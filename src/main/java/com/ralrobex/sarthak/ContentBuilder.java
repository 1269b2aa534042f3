package com.ralrobex.sarthak;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a content payload step by step.
 */
public interface ContentBuilder {
    void setFlags(int flags);

    void setUri(Uri uri);

    void restoreState(Bundle extras);

    ContentInfoHolder buildContent();
}
