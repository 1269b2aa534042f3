/*
 * Reads the session store and the current alert from the activity. The leave day is saved before
 * getAlertForNextShift runs, so that call already sees it, and finish comes last.
 */
package com.ralrobex.sarthak;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Buttons of the shift alert. Kind 0 is the YES button: on a check-in alert (type 1) it means on
 * leave, so the alert's day is stored as the leave day and the next alert moves to the next working
 * day. Kind 1 is the NO button. Both then schedule the next alert and close the screen.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final AlertActivity activity;
    public final int kind;

    public AlertClickListener(AlertActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TaskDispatcher sessionManager = activity.sessionManager;
        // A null alert or an alert of another type skips the leave step, and kind 1 always skips
        // it.
        if (kind == 0 && activity.alert != null && activity.alert.getType() == 1) {
            // Same yyyy-MM-dd form getAlertForNextShift compares the leave day with.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(activity.alert.getTime()));
            sessionManager.saveLeaveDay(day);
        }
        // Runs for both buttons while the activity is still open, since it is passed as the
        // context.
        sessionManager.getAlertForNextShift(activity);
        activity.finish();
    }
}
