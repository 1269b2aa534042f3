/*
 * Data-load callback whose behaviour is chosen by kind. Only kind 20 reacts to results; every
 * other kind ignores both success and error.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;

import java.util.HashMap;

/**
 * kind picks the role. Kind 29 holds the database migrations (none so far), by start version.
 * Kind 20 is the database callback of the remark write in ActionHolder kind 24: target is that
 * holder, whose extra is the PendingRemarkSync; once the remarks are stored, marking goes on.
 */
public final class CompositeHandler implements DataLoadCallback {
    public final int kind;
    public final Object target;

    public CompositeHandler(int kind) {
        this.kind = kind;
        // This constructor makes target an empty map keyed by integers, so no start version has a
        // migration.
        this.target = new HashMap<Integer, Object>();
    }

    public CompositeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 20: {
                // Reads the presenter, distance and picture saved before the remark write, so
                // marking resumes with exactly those values.
                PendingRemarkSync sync = (PendingRemarkSync) ((ActionHolder) target).extra;
                MarkAttendancePresenter.continueMarking(sync.presenter, sync.distance, sync.picture);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        switch (kind) {
            case 20: {
                // Uses the same saved values as on success. For an exception without a message,
                // e.getMessage() shows as 'Error : null'.
                PendingRemarkSync sync = (PendingRemarkSync) ((ActionHolder) target).extra;
                ((MarkAttendance) sync.presenter.view).showErrorDialog("Error : " + e.getMessage());
                break;
            }
            default:
                break;
        }
    }
}
