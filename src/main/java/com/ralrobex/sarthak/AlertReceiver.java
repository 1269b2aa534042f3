/*
 * Starts AlertActivity from the broadcast; the received intent's extras are not passed on.
 */
package com.ralrobex.sarthak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The shift alarm (AlarmUtils.scheduleAlarm) fires here; it opens the alert screen.
 */
public final class AlertReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alert = new Intent(context, AlertActivity.class);
        // A receiver's context is not an activity, so starting one needs FLAG_ACTIVITY_NEW_TASK.
        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alert);
    }
}
