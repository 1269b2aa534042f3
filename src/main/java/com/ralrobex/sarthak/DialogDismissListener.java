/*
 * Resets the attendance screen's dialog flag whenever one of its dialogs closes.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;

/**
 * Dismiss listener of the MarkAttendance dialogs. Every kind (1 timeout, 2 no network, 3 success,
 * 4 error, 5 auth error, 7 logout) clears dialogShowing, so the next resume restarts the camera.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MarkAttendance target;
    public final int kind;

    public DialogDismissListener(MarkAttendance target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs for any way the dialog closes, whether by button, back key or cancel, so the flag
        // cannot stay set after the dialog is gone.
        this.target.dialogShowing = false;
    }
}
