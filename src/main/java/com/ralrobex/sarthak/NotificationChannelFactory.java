/*
 * Creates a high-importance NotificationChannel under one fixed id; only the visible name comes
 * from the caller.
 */
package com.ralrobex.sarthak;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the app's one notification channel, "sarthak_new" (API 26 and later).
 */
public abstract class NotificationChannelFactory {
    public static final String CHANNEL_ID = "sarthak_new";

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }
}
