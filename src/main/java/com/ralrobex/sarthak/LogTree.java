/*
 * Logs at DEBUG under the tag fixed at construction.
 */
package com.ralrobex.sarthak;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogTree {
    public final String tag;

    public LogTree(String tag) {
        this.tag = tag;
    }

    public void log(Object... args) {
        // Only the first argument is logged, through String.valueOf, so null prints as "null";
        // null or empty varargs log nothing.
        if (args != null && args.length > 0) {
            Log.d(tag, String.valueOf(args[0]));
        }
    }
}
