/*
 * Both click and Runnable in one class: onClick ignores kind and always goes back on the home
 * screen, while run acts only for kind 9 and does nothing for any other kind.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.ralrobex.sarthak.view.home.Home;

/**
 * Small actions of the home screen. Kinds 0 (office location screen) and 1 (face enrolment
 * screen) are the toolbar navigation click of a screen the user must finish first: it behaves as
 * back, which on the first screen asks to exit. Kind 9 is the delayed run after the exact-alarm
 * check: it schedules the alert of the next shift.
 */
public final class HomeAction implements View.OnClickListener, Runnable {
    public final Home home;
    public final int kind;

    public HomeAction(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        home.onBackPressed();
    }

    @Override
    public void run() {
        if (kind == 9) {
            // Reaches the store through the screen's presenter, so presenter must be set before
            // this runs.
            home.presenter.getSessionStore().getAlertForNextShift(home);
        }
    }
}
