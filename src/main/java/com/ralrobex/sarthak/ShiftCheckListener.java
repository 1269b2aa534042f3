/*
 * Reacts to a shift radio button being checked: the MultiShift in the button's tag is saved on the
 * logged-in user. Kind 0 then updates the attendance screen and reloads its month, and any other
 * kind refreshes the menu presenter. target is cast to the screen type that kind names, so the
 * pair must match or the cast throws.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.widget.RadioGroup;

import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.attendance.Attendance;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

/**
 * Shift radio buttons. A shift picked by the user is stored as the user's selected shift; kind 0
 * (attendance screen) then reloads the month for that shift, kind 1 (menu) refreshes the menu.
 * Checks made by the screens themselves while they set the buttons up are ignored.
 */
public final class ShiftCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ShiftCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View button = group.findViewById(checkedId);
        // A missing view (a checkedId with no matching child) or a button whose tag is not a
        // MultiShift ends the call with nothing saved.
        if (button == null || !(button.getTag() instanceof MultiShift)) {
            return;
        }
        MultiShift shift = (MultiShift) button.getTag();
        switch (kind) {
            case 0: {
                Attendance attendance = (Attendance) target;
                if (attendance.monthSelected) {
                    return;
                }
                AttendanceHolder presenter = attendance.presenter;
                saveSelectedShift((MultiRoleHandler) presenter.handler, shift);
                presenter.selectedShiftId = shift.getId();
                attendance.updateSubtitle(shift);
                // selectedMonth is zero-based, so January (0) is sent as "1"; the year is sent as
                // it is.
                presenter.loadAttendance(String.valueOf(attendance.selectedMonth + 1), String.valueOf(attendance.selectedYear));
                break;
            }
            // Every kind but 0 lands here, not only 1.
            default: {
                Menu menu = (Menu) target;
                if (!menu.shiftSetupDone) {
                    return;
                }
                saveSelectedShift((MultiRoleHandler) menu.presenter.dataManager, shift);
                menu.presenter.refreshAll();
                break;
            }
        }
    }

    private static void saveSelectedShift(MultiRoleHandler dataManager, MultiShift shift) {
        // The session store is reached through dataManager.secondary and its extra field. With no
        // logged-in user nothing is saved, yet the callers still go on to reload.
        TaskDispatcher session = (TaskDispatcher) ((ActionHolder) dataManager.secondary).extra;
        UserNew user = session.getLoggedInUser();
        if (user != null) {
            user.setSelectedShift(shift.getId());
            session.saveUser(user);
        }
    }
}
