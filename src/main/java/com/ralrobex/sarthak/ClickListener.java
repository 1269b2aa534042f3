/*
 * Maps each menu tile's debounced click to one Menu action, chosen by the kind fixed when the
 * binding creates the listener.
 */
package com.ralrobex.sarthak;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

/**
 * Click listener of the menu tiles bound by Menu_ViewBinding. kind picks the tile's method.
 */
public final class ClickListener extends DebouncingOnClickListener {
    public final Menu target;
    /**
     * Must match the case numbers in doClick; for example, 4 opens change password and 8 opens my
     * attendance.
     */
    public final int kind;

    public ClickListener(Menu target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void doClick(View view) {
        // Kinds 1 to 9 each name one action. Every other value, including 0 and 10, falls through
        // to tour, so a wrong kind opens the tour screen instead of failing.
        switch (kind) {
            case 1:
                target.markAttendance();
                return;
            case 2:
                target.assignedActivity();
                return;
            case 3:
                target.myReport();
                return;
            case 4:
                target.changePassword();
                return;
            case 5:
                target.myTeam();
                return;
            case 6:
                target.myProfile();
                return;
            case 7:
                target.holidays();
                return;
            case 8:
                target.myAttendance();
                return;
            case 9:
                target.activity();
                return;
            default:
                target.tour();
                return;
        }
    }
}
