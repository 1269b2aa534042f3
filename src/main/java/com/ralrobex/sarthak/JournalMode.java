/*
 * resolve returns TRUNCATE and WRITE_AHEAD_LOGGING unchanged and decides only AUTOMATIC, by asking
 * the ActivityManager system service about the device.
 */
package com.ralrobex.sarthak;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Journal mode of the database. AUTOMATIC resolves to write-ahead logging, except on low-RAM
 * devices where it resolves to TRUNCATE.
 */
public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING;

    public final JournalMode resolve(Context context) {
        if (this != AUTOMATIC) {
            return this;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager also yields TRUNCATE; write-ahead logging needs the service
        // present and reporting a normal-RAM device.
        if (manager != null && !manager.isLowRamDevice()) {
            return WRITE_AHEAD_LOGGING;
        }
        return TRUNCATE;
    }
}
