/*
 * Closes the confirm dialog, then acts on kind; both kinds end by finishing Home.
 */
package com.ralrobex.sarthak;

import android.content.DialogInterface;

import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.login.Login;

/**
 * The "Yes" of Home's confirm dialogs. Kind 0 leaves the app; kind 1 logs out: the stored session
 * is cleared and Login opens.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final Home home;
    public final int kind;

    public ExitConfirmListener(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            // The session is cleared before Login launches, so Login starts with no stored user;
            // any kind other than 1 skips this and only finishes.
            home.presenter.getSessionStore().clearPreferences();
            HostActivity.launch(home, Login.class);
        }
        home.finish();
    }
}
