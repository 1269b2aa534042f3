/*
 * Process-wide static state: a weak reference to the attached activity and the current
 * ProgressDialog. attach must come before show, because show does nothing without a live,
 * non-finishing activity. The dialog is rebuilt whenever its owner differs from the attached
 * activity, and dismiss always drops the field so the next show builds a new one.
 */
package com.ralrobex.sarthak;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

/**
 * The one loading dialog of the app. An activity attaches itself once it has a window; show and
 * dismiss then work on that activity from anywhere (presenters, callbacks, fragments). Also holds
 * the shift-day helper: a shift with a mid time of m hours belongs to yesterday until m o'clock.
 */
public final class LoadingDialog {
    /**
     * Weak, so a finished activity can still be garbage collected while this static field points
     * at it.
     */
    private static WeakReference<Activity> activity;
    private static ProgressDialog dialog;

    private LoadingDialog() {
    }

    /**
     * Makes host the activity the dialog shows on. Attaching another activity first dismisses a
     * dialog still showing on the previous one.
     */
    public static void attach(Activity host) {
        // Re-attaching the same activity returns early and keeps a dialog already showing on it.
        if (activity != null && activity.get() == host) {
            return;
        }
        dismiss();
        activity = new WeakReference<>(host);
    }

    /**
     * Shows the message on the attached activity, reusing the dialog when it is already showing.
     * Nothing is shown without a live attached activity.
     */
    public static void show(String message) {
        Activity host = activity != null ? activity.get() : null;
        if (host == null || host.isFinishing()) {
            return;
        }
        // A dialog owned by an earlier activity is dismissed and replaced by one built for the
        // current host.
        if (dialog == null || dialog.getOwnerActivity() != host) {
            dismiss();
            dialog = new ProgressDialog(host);
            dialog.setOwnerActivity(host);
            // Not cancelable, so the back key does not close it; only dismiss does.
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when it was not showing, so a later show always creates a fresh dialog.
            dialog = null;
        }
    }

    /**
     * The calendar day a shift with the given mid time (an hour of the day, 0 for a shift that
     * ends the same day) counts for: before that hour it is still the previous day.
     */
    public static Date dateForShift(int midTime) {
        Calendar calendar = Calendar.getInstance();
        // Example with midTime 6: at 04:30 HOUR_OF_DAY is 4, below 6, so the date moves back a
        // day; from 06:00 it stays today. midTime 0 never moves the day, since no hour is below 0.
        if (calendar.get(Calendar.HOUR_OF_DAY) < midTime) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calendar.getTime();
    }
}
