/*
 * Click listener for the permission-denied dialog's button. It ends the whole hosting activity,
 * not just the dialog.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;

/**
 * OK button of the camera-permission-denied dialog: the screen cannot work, so the activity
 * finishes.
 */
public final class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    public final MarkAttendance target;
    public final int kind;

    public PermissionDeniedClickListener(MarkAttendance target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // requireActivity throws if the fragment is detached, so the click must arrive while the
        // screen is still attached.
        this.target.requireActivity().finish();
    }
}
