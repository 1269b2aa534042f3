/*
 * Builds one month's attendance request from the logged-in user's token, the given month and year,
 * and selectedShiftId. It then switches the fragment to its progress state and sends the request
 * asynchronously, with the reply going to MultiRoleCallback kind 5 along with this holder. If
 * selectedShiftId is never set, the request carries shift 0.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.ralrobex.sarthak.data.modal.GetAttendanceByMonthRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.attendance.Attendance;

/**
 * Presenter of the monthly attendance screen. handler is the data manager (MultiRoleHandler kind
 * 18) and view the Attendance fragment; selectedShiftId is the shift whose attendance is loaded.
 */
public final class AttendanceHolder {
    public final Object handler;
    public final Object view;
    /**
     * Read only when a request is built, so a change affects only the next load.
     */
    public int selectedShiftId;

    public AttendanceHolder(MultiRoleHandler handler, Attendance view) {
        this.handler = handler;
        this.view = view;
    }

    /**
     * Requests one month's attendance; month is 1 to 12. The notifier shows progress until
     * MultiRoleCallback kind 5 draws the reply. Without a stored user nothing is sent.
     */
    public void loadAttendance(String month, String year) {
        MultiRoleHandler dataManager = (MultiRoleHandler) handler;
        // The logged-in user lives in the TaskDispatcher at dataManager.secondary.extra; a null
        // user returns before any view is touched.
        UserNew user = ((TaskDispatcher) ((ActionHolder) dataManager.secondary).extra).getLoggedInUser();
        if (user == null) {
            return;
        }
        GetAttendanceByMonthRequest request = new GetAttendanceByMonthRequest();
        request.setAccessToken(user.getAccessToken());
        request.setMonth(month);
        request.setYear(year);
        request.setShiftId(selectedShiftId);

        Attendance attendance = (Attendance) view;
        // Cancels any running fade and resets alpha, so a notifier that was fading out is fully
        // visible again.
        attendance.notifierView.animate().cancel();
        attendance.notifierView.setAlpha(1.0f);
        attendance.notifierView.setVisibility(View.VISIBLE);
        attendance.message.setText("");
        attendance.progress.setVisibility(View.VISIBLE);
        // Retry is hidden while the request is in flight.
        attendance.retry.setVisibility(View.GONE);

        ((ApiService) ((ResponseHandler) dataManager.primary).payload).getAttendanceByMonth(request).enqueue(new MultiRoleCallback(this, 5));
    }
}
