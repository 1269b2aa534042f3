/*
 * Routes clicks on MarkAttendance's buttons to its handlers by kind.
 */
package com.ralrobex.sarthak;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;

/**
 * Click handler bound by MarkAttendance_ViewBinding: 0 captures, 1 retakes, any other kind
 * confirms the picture.
 */
public final class ViewClickListener extends DebouncingOnClickListener {
    public final MarkAttendance target;
    public final int kind;

    public ViewClickListener(MarkAttendance target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void doClick(View view) {
        // The debouncing base class calls doClick, so a repeat click that arrives before it
        // re-enables clicks never reaches these handlers.
        switch (this.kind) {
            case 0:
                this.target.onCapturePressed();
                return;
            case 1:
                this.target.reTakePicture();
                return;
            // Any kind other than 0 and 1 confirms.
            default:
                this.target.confirmPicture();
                return;
        }
    }
}
