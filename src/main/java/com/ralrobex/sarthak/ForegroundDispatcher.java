/*
 * Static helper that cannot be instantiated; sendWakefulIntent passes the intent straight to the
 * connector's sendIntent.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.Intent;

public final class ForegroundDispatcher {
    private ForegroundDispatcher() {
    }

    public static void sendWakefulIntent(Context context, ServiceConnector connector, Intent intent) {
        connector.sendIntent(intent);
    }
}
