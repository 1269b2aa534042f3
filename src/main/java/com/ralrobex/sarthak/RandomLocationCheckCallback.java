/*
 * Handles the reply to the random-attendance location check. A reply with a non-empty remark list
 * goes to MultiRoleHandler kind 0. Any other reply, successful or not at the HTTP level, goes to
 * handleFailure with the stored distance. A network failure closes the wait dialog and shows a
 * network error.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reply of the location check of a random attendance (MarkRandom). A reply with remarks is
 * stored by MultiRoleHandler kind 0; any other reply marks the attendance with the remark held
 * so far. distance is the user's distance from the office.
 */
public final class RandomLocationCheckCallback implements Callback {
    public final MarkRandomPresenter presenter;
    public final Object distance;

    public RandomLocationCheckCallback(MarkRandomPresenter presenter, Object distance) {
        this.presenter = presenter;
        this.distance = distance;
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        Object body = response.body();
        // The casts require the body to be a Response whose data is a List. An empty list takes
        // the same path as a failed reply.
        if (response.isSuccessful() && body != null && ((Response) body).isSuccess()
                && ((Response) body).getData() != null && !((List) ((Response) body).getData()).isEmpty()) {
            // The return stops handleFailure from also running once the remarks path is taken.
            new MultiRoleHandler(this, response, 0).onResult(null);
            return;
        }
        MarkRandomPresenter.handleFailure(presenter, distance);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LoadingDialog.dismiss();
        ((MarkRandom) presenter.view).showErrorDialog("Network Error");
    }
}
