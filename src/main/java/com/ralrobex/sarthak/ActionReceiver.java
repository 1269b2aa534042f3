/*
 * Handles a local broadcast according to kind, casting target to the screen that kind expects;
 * only kind 2 acts, and any other kind ignores the broadcast.
 */
package com.ralrobex.sarthak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.sarthak.view.home.Home;

/**
 * Local broadcast receiver. Kind 2 is the home screen's "SHIFT_CHANGE" receiver: the drawer
 * header is filled again from the stored user, so the shift time shown follows the change, and the
 * shift alert is scheduled again for the changed shift.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            Home home = (Home) target;
            // Until the presenter exists, nothing is reloaded or scheduled, so a broadcast that
            // arrives that early is dropped.
            if (home.presenter != null) {
                home.presenter.loadUserProfile();
                home.presenter.getSessionStore().getAlertForNextShift(home);
            }
        }
    }
}
