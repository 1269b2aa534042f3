/*
 * Receives database and network results for the Menu fragment, casting repository.fragment to Menu
 * in every callback. It updates the shift buttons, the assigned-activity badge, the attendance
 * screen and the stored attendance. One class serves four roles chosen by kind, so each method
 * switches on kind and ignores kinds that do not apply; for example, onSuccess does nothing for 3
 * or 4. Kind 4 persists the server's times through TaskDispatcher and then calls refreshAll.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.widget.RadioButton;

import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.MarkAttendanceResponse;
import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Callbacks of the Menu screen, holding its presenter (repository) and the stored user.
 * Kind 1: the stored shifts (database) fill the shift buttons. Kind 2: the stored assigned
 * activities (database) set the badge count. Kind 3: reply of the activity status check, handled
 * by MultiRoleHandler kind 2, after which a granted check opens the attendance screen and a
 * refused one shows the server's message. Kind 4: reply of the offline check-in sent again.
 */
public final class ContextHolder implements Callback, DataLoadCallback {
    public final ItemRepository repository;
    public final UserNew user;
    /**
     * Fixed per instance and selects the branch of each callback. Kinds 1 and 2 only act in the
     * database callbacks, and 3 and 4 only in the network callbacks.
     */
    public final int kind;

    public ContextHolder(ItemRepository repository, UserNew user, int kind) {
        this.repository = repository;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        Menu menu = (Menu) repository.fragment;
        switch (kind) {
            case 1:
                showShifts(menu, (List) result);
                return;
            case 2: {
                List activities = (List) result;
                // A null result is treated like an empty list, so the badge hides in both cases; a
                // list of 3 shows "3".
                if (activities != null && !activities.isEmpty()) {
                    menu.assignedActivityBadgeLayout.setVisibility(View.VISIBLE);
                    menu.assignedActivityCount.setText(String.valueOf(activities.size()));
                } else {
                    menu.assignedActivityBadgeLayout.setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        // Only the badge load reacts to errors. A failed shift load (kind 1) leaves the buttons as
        // they were.
        if (kind == 2) {
            ((Menu) repository.fragment).assignedActivityBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One visible radio button per stored shift, labelled with its name and 12-hour times; the
     * user's selected shift is checked. Shifts beyond the number of buttons are skipped.
     */
    private void showShifts(Menu menu, List shifts) {
        // A null list leaves the buttons untouched and shiftSetupDone unset.
        if (shifts == null) {
            return;
        }
        int size = shifts.size();
        // The label is picked from the total shift count, not the button index: with 3 shifts
        // every button uses shift_3, and with 1 or 2 every button uses shift_2.
        int labelRes = size > 2 ? R.string.shift_3 : R.string.shift_2;
        // Both bounds apply. 4 shifts with 3 buttons fill 3 buttons; 2 shifts with 3 buttons leave
        // the third button as it was.
        for (int i = 0; i < size && i < menu.radioGroupShift.getChildCount(); i++) {
            MultiShift shift = (MultiShift) shifts.get(i);
            RadioButton button = (RadioButton) menu.radioGroupShift.getChildAt(i);
            button.setVisibility(View.VISIBLE);
            // A null name becomes empty text instead of throwing.
            String name = shift.getName() != null ? shift.getName().toUpperCase() : "";
            String start = shift.getStart();
            String end = shift.getEnd();
            try {
                // Example: a start of 14:30:00 parses with the 24-hour pattern and is written as
                // 02:30 PM.
                SimpleDateFormat in = new SimpleDateFormat("HH:mm:ss", Locale.UK);
                SimpleDateFormat out = new SimpleDateFormat("hh:mm a", Locale.UK);
                // Uppercasing makes the AM/PM marker capitalised whatever case the UK locale gives
                // it.
                start = out.format(in.parse(start)).toUpperCase(Locale.UK);
                // If start parses and end does not, start is already converted and only end stays
                // raw.
                end = out.format(in.parse(end)).toUpperCase(Locale.UK);
            } catch (Exception ignored) {
                // The raw times are shown when they do not parse.
            }
            // The label resource takes three arguments: the name, the start time and the end time,
            // in that order.
            button.setText(menu.getResources().getString(labelRes, name, start, end));
            button.setTag(shift);
            // Matched by id. If no shift matches, this loop checks no button, and it never
            // unchecks one.
            if (shift.getId() == user.getSelectedShift()) {
                button.setChecked(true);
            }
        }
        // Set once a non-null list has been processed, even when that list was empty.
        menu.shiftSetupDone = true;
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        switch (kind) {
            case 3: {
                // The reply ends the wait started by Menu.markAttendance.
                LoadingDialog.dismiss();
                // Runs before the reply is checked here, so MultiRoleHandler sees every reply,
                // successful or not.
                new MultiRoleHandler(new MultiRoleHandler(this, 3), user, 2).onResponse(call, response);
                Object reply = response.body();
                Menu menu = (Menu) repository.fragment;
                // The screen opens only for an HTTP success with a body whose success flag is set.
                if (response.isSuccessful() && reply != null && ((Response) reply).isSuccess()) {
                    menu.openAttendanceScreen(user);
                } else if (reply != null && ((Response) reply).getError() != null && ((Response) reply).getError().getErrorCode() != 403) {
                    // Reached only for a reply carrying an error whose code is not 403. A reply
                    // with no body, or with no error, shows nothing.
                    menu.showMessageDialog(menu.getString(R.string.something_went_worng), ((Response) reply).getError().getErrorMessage());
                }
                return;
            }
            case 4: {
                Object body = response.body();
                // Any failure leaves the stored attendance unchanged.
                if (!response.isSuccessful() || body == null || !((Response) body).isSuccess()) {
                    return;
                }
                // The check-in is now on the server: today's stored attendance keeps only the
                // marked times, without the saved picture.
                MarkAttendanceResponse data = (MarkAttendanceResponse) ((Response) body).getData();
                // A missing or empty check-in time in the reply means nothing is saved and nothing
                // is refreshed.
                if (data != null && data.getCheckIn() != null && !data.getCheckIn().isEmpty()) {
                    Attendance attendance = new Attendance();
                    com.ralrobex.sarthak.data.modal.MarkAttendance checkIn = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                    checkIn.setCaptureDateTime(data.getCheckIn());
                    attendance.setCheckIn(checkIn);
                    // Check-out is added only when the reply carries a non-empty time; otherwise
                    // the saved record has a check-in only.
                    if (data.getCheckOut() != null && !data.getCheckOut().isEmpty()) {
                        com.ralrobex.sarthak.data.modal.MarkAttendance checkOut = new com.ralrobex.sarthak.data.modal.MarkAttendance();
                        checkOut.setCaptureDateTime(data.getCheckOut());
                        attendance.setCheckOut(checkOut);
                    }
                    // Saved before refreshAll is called, so any reload it starts already sees the
                    // new record.
                    TaskDispatcher.saveAttendance(user, attendance);
                    repository.refreshAll();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Only the status check shows a network error. A failed resend (kind 4) is silent and
        // leaves stored data as it is.
        if (kind == 3) {
            LoadingDialog.dismiss();
            ((Menu) repository.fragment).showNetworkError();
        }
    }
}
