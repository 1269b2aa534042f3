package com.ralrobex.sarthak;

import android.app.Activity;

/**
 * Lock-screen window calls of API 27 and later.
 */
public final class LockScreenHelper {
    private LockScreenHelper() {
    }

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(Activity activity) {
        activity.setTurnScreenOn(true);
    }
}
