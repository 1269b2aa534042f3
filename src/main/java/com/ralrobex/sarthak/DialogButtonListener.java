/*
 * Routes a dialog button press by the type of target, so one class serves two screens. A Home
 * target always opens the system page where the user grants exact alarms to this package. A
 * MarkAttendance target has its dialog dismissed first and then acts on kind.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.login.Login;

/**
 * Button listener of the face attendance screen's dialogs and of the home screen's exact-alarm
 * dialog. On the face screen every kind closes its dialog (its dismiss listener does the rest);
 * after a failure (1 timeout, 2 no network, 4 error) the camera starts again for another try,
 * after the success (3) the menu shows, and kind 6 confirms logout. On the home screen kind 3
 * opens the exact-alarm setting.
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
        // This check must come before the cast below, since any target that is not Home is cast to
        // MarkAttendance; kind is not read on this path.
        if (target instanceof Home) {
            Home home = (Home) target;
            home.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + home.getPackageName())));
            return;
        }
        // Any other kind, such as 5, only closes the dialog.
        MarkAttendance fragment = (MarkAttendance) target;
        dialogInterface.dismiss();
        if (kind == 1 || kind == 2 || kind == 4) {
            fragment.startCameraPreview();
        } else if (kind == 3) {
            ((HostActivity) fragment.requireActivity()).navigateTo(new Menu(), false);
        } else if (kind == 6) {
            // Logout: the stored session is cleared and the login screen replaces this one.
            MultiRoleHandler dataManager = (MultiRoleHandler) fragment.locationTracker.handler;
            ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).clearPreferences();
            ((HostActivity) fragment.requireActivity()).startAndFinish(fragment.requireActivity(), Login.class);
        }
    }
}
