/*
 * A missing or failed check never stops the mark: an HTTP error, a null body, isSuccess false, or
 * data that is not a non-empty list all lead to continueMarking with the kept distance. Only a
 * transport failure ends the flow, with a network error on the photo screen's view.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the location check made when the user marks attendance away from the office. owner
 * is the mark-attendance presenter and distance its distance from the office. A reply with remarks
 * is stored through ActionHolder kind 25 (office distance and remarks), which then lets the
 * presenter go on; any other reply goes on at once with the distance.
 */
public final class LocationCheckCallback implements Callback {
    public final MarkAttendancePresenter owner;
    public final Object distance;

    public LocationCheckCallback(MarkAttendancePresenter owner, Object distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        // isSuccess is evaluated only after the null check, so a null body never reaches the cast.
        if (response.isSuccessful() && body != null && ((com.ralrobex.sarthak.data.modal.Response) body).isSuccess()) {
            Object data = ((com.ralrobex.sarthak.data.modal.Response) body).getData();
            // An empty list is treated like no remarks at all and falls through to marking
            // directly.
            if (data instanceof List && !((List) data).isEmpty()) {
                new ActionHolder(this, response, 25, true).onSuccess(data);
                return;
            }
        }
        MarkAttendancePresenter.continueMarking(owner, distance);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The dialog is closed before the error appears, and continueMarking is not called on this
        // path.
        LoadingDialog.dismiss();
        ((MarkAttendance) owner.view).showNetworkError();
    }
}
