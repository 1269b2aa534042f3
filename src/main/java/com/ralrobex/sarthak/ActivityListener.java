/*
 * Implemented by screens that reload their data on an intent, which is passed through as received.
 */
package com.ralrobex.sarthak;

import android.content.Intent;

/**
 * A screen that reloads when an intent reaches it, such as the report's "DATA_CHANGE" broadcast.
 */
public interface ActivityListener {
    void onNewIntent(Intent intent);
}
