/*
 * Debounced click listener that routes a click to one action on a stored target, chosen by kind.
 * Each kind must be paired with a target of the matching screen type, or the cast throws
 * ClassCastException.
 */
package com.ralrobex.sarthak;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrobex.sarthak.view.face.FaceReset;
import com.ralrobex.sarthak.view.forgot.Forgot;
import com.ralrobex.sarthak.view.home.fragments.app_update.AppUpdate;
import com.ralrobex.sarthak.view.home.fragments.attendance.Attendance;
import com.ralrobex.sarthak.view.home.fragments.change_password.ChangePassword;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.office_location.CaptureOfficeLocation;
import com.ralrobex.sarthak.view.home.fragments.profile.Profile;

public final class ClickDispatcher extends DebouncingOnClickListener {
    /**
     * Values 0 to 6 select explicit cases; any other value falls to the default, which treats
     * target as a Profile.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // For example, kind 3 casts target to ChangePassword and calls changePassword, and kind 9
        // calls profilePicture on a Profile.
        switch (this.kind) {
            case 0:
                ((AppUpdate) this.target).showAppOnPlayStore();
                return;
            case 1:
                ((Attendance) this.target).retry();
                return;
            case 2:
                ((CaptureOfficeLocation) this.target).markOfficeLocation();
                return;
            case 3:
                ((ChangePassword) this.target).changePassword();
                return;
            case 4:
                ((FaceReset) this.target).next();
                return;
            case 5:
                ((Forgot) this.target).next();
                return;
            case 6:
                ((MarkAttendance) this.target).btnSavePic();
                return;
            default:
                ((Profile) this.target).profilePicture();
                return;
        }
    }
}
