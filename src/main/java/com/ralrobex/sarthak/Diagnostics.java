/*
 * Writes a fixed warning to the Android log; no details of the failure are kept.
 */
package com.ralrobex.sarthak;

import android.util.Log;

/**
 * Records that a request failed.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void record() {
        Log.w("Diagnostics", "request failed");
    }
}
