package com.ralrobex.sarthak;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.login.Login;

/**
 * Button listener of the face attendance screen's dialogs and of the home screen's exact-alarm
 * dialog. On the face screen kinds 1 to 5 close their message dialog (its dismiss listener does
 * the rest) and kind 6 confirms logout. On the home screen kind 3 opens the exact-alarm setting.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (target instanceof Home) {
            Home home = (Home) target;
            home.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + home.getPackageName())));
            return;
        }
        MarkAttendance fragment = (MarkAttendance) target;
        dialogInterface.dismiss();
        if (kind == 6) {
            // Logout: the stored session is cleared and the login screen replaces this one.
            MultiRoleHandler dataManager = (MultiRoleHandler) fragment.locationTracker.handler;
            ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).clearPreferences();
            ((HostActivity) fragment.requireActivity()).startAndFinish(fragment.requireActivity(), Login.class);
        }
    }
}
