/*
 * Closes MarkRandom's dialogs on a button press, and kind, fixed at construction, decides whether
 * the screen closes too. target is cast to MarkRandom only when kind is 1, so for any other kind
 * it may be any object, even null.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.ralrobex.sarthak.view.notification.MarkRandom;

/**
 * Button listener of MarkRandom's dialogs: kind 1 (the error dialog) closes the screen, any other
 * kind only dismisses the dialog.
 */
public final class MarkRandomDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public MarkRandomDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                dialog.dismiss();
                ((MarkRandom) this.target).finish();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
