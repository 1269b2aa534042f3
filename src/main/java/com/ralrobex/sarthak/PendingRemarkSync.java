/*
 * Uses the location-check reply to choose the next step of attendance marking. If the server sent
 * remarks, they go to ActionHolder kind 24 first, which carries marking on; otherwise marking
 * continues at once with the same distance and picture. A network failure closes the wait dialog
 * and shows the no-network dialog instead.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reply to the location check of the new attendance screen; the presenter enqueues it with the
 * two values marking goes on with. A reply with remarks is stored by ActionHolder kind 24 (office
 * distance and remarks), which then continues marking; any other reply continues marking at once.
 */
public final class PendingRemarkSync implements Callback<Response<List<Remark>>> {
    public final MarkAttendancePresenter presenter;
    /**
     * Opaque here. It is only handed on to continueMarking or, through this callback, to
     * ActionHolder.
     */
    public final Object distance;
    public final Object picture;

    public PendingRemarkSync(MarkAttendancePresenter presenter, Object distance, Object picture) {
        this.presenter = presenter;
        this.distance = distance;
        this.picture = picture;
    }

    @Override
    public void onResponse(Call<Response<List<Remark>>> call, retrofit2.Response<Response<List<Remark>>> response) {
        Response<List<Remark>> body = response.body();
        // All four checks must pass for the remark path: an HTTP success, a body, the body's
        // success flag and a non-empty data list. An empty list counts as no remarks.
        if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null && !body.getData().isEmpty()) {
            // The return keeps continueMarking from also running here, since ActionHolder kind 24
            // carries marking on itself.
            new ActionHolder(this, response, 24, true).onSuccess(body.getData());
            return;
        }
        MarkAttendancePresenter.continueMarking(presenter, distance, picture);
    }

    @Override
    public void onFailure(Call<Response<List<Remark>>> call, Throwable t) {
        // The wait dialog is closed before the no-network dialog appears, so the two never show
        // together.
        LoadingDialog.dismiss();
        ((MarkAttendance) presenter.view).showNoNetworkDialog();
    }
}
