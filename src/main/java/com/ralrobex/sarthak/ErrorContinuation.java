/*
 * One class that acts both as a dialog button that closes its dialog and as a task continuation;
 * neither callback reads kind.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Kind 14: the OK of a dialog, which only closes it. Kind 8: a task continuation passing the
 * result on, or null when the task failed.
 */
public final class ErrorContinuation implements DialogInterface.OnClickListener, Continuation {
    public final int kind;

    public ErrorContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public Object then(Task task) {
        // A failed or cancelled task yields null instead of throwing, so later steps must handle a
        // null result.
        return task.isSuccessful() ? task.getResult() : null;
    }
}
