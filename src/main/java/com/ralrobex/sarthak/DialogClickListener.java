/*
 * Shared click and task-completion listener whose two callbacks serve different kinds. onClick
 * always closes the dialog and only kind 9 goes further, while onComplete acts only for kind 8.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;
import com.ralrobex.sarthak.view.login.Login;

/**
 * One listener for several targets; kind fixes the cast of target. Kind 0: the OK of the
 * activity-submitted dialog. Kind 8: the messaging token task of Login. Kind 9: the OK of the
 * attendance-marked dialog, which leaves the screen.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, OnCompleteListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // onBackPressed on the host activity leaves the current screen the same way a system back
        // press does.
        if (kind == 9) {
            ((MarkAttendance) target).requireActivity().onBackPressed();
        }
    }

    @Override
    public void onComplete(Task task) {
        // Sign-in needs the token; without one it stays null and Login asks for a reinstall.
        if (kind == 8 && task.isSuccessful()) {
            ((Login) target).fcmToken = (String) task.getResult();
        }
    }
}
