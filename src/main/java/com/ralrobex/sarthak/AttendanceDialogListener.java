/*
 * Handles a dialog button press according to kind. Kind 0 closes the host activity of a
 * MarkAttendance fragment, kind 1 dismisses the dialog and starts the preview of the fragment held
 * in an AttendanceDialogHelper, kind 2 finishes a MarkRandom screen, and any other kind calls
 * Menu.activity and then dismisses. The which argument is never read, so every button of a dialog
 * acts the same way.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.util.Objects;

/**
 * One listener for several dialogs. kind fixes the cast of target, so a mismatched pair throws
 * ClassCastException.
 */
public final class AttendanceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public AttendanceDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the button is pressed.
            case 0:
                ((MarkAttendance) target).requireActivity().finish();
                return;
            case 1:
                AttendanceDialogHelper helper = (AttendanceDialogHelper) target;
                // A null helper throws NullPointerException here, before the dialog is dismissed.
                Objects.requireNonNull(helper);
                // Dismisses first, then notifies the fragment held by the helper's listener.
                dialogInterface.dismiss();
                ((com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance) helper.listener.fragment).startCameraPreview();
                return;
            // Finishes the screen without first dismissing the dialog, unlike kind 1 and the
            // default branch.
            case 2:
                ((MarkRandom) target).finish();
                return;
            // Any kind other than 0 to 2 treats target as a Menu.
            default:
                ((Menu) target).activity();
                dialogInterface.dismiss();
                return;
        }
    }
}
