/*
 * Handles the Retrofit reply to the holiday request by walking owner.extra to the presenter and
 * then to the Holidays screen. A good reply starts a background database job, and that job's
 * ActionHolder carries the response on to the storing step. Every other outcome, a network failure
 * included, goes through one fallback that only acts when no cached list was shown.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reply to the holiday request of ActionHolder kind 12 (owner). owner.extra is the Holidays
 * holder (payload the repository, extra the screen). A good reply replaces the stored holidays:
 * the old rows are deleted, then ActionHolder kind 11 stores the new ones and the screen shows
 * them. Without a good reply the screen keeps the cached list when one was shown (cacheShown),
 * otherwise it shows an empty list.
 */
public final class CallbackHolder implements Callback<Response<List<Holiday>>> {
    public final ActionHolder owner;
    public final boolean cacheShown;
    public final int kind;

    public CallbackHolder(ActionHolder owner, boolean cacheShown, int kind) {
        this.owner = owner;
        this.cacheShown = cacheShown;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Response<List<Holiday>>> call, retrofit2.Response<Response<List<Holiday>>> response) {
        // owner.extra is the presenter holder, and its extra is the screen.
        ActionHolder presenter = (ActionHolder) owner.extra;
        Holidays view = (Holidays) presenter.extra;
        Response<List<Holiday>> body = response.body();
        // All three must hold: HTTP success, a parsed body, and the body's own success flag.
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            // The spinner is hidden now, before the database job runs.
            view.loading.setVisibility(View.GONE);
            // The repository's secondary holder is the one that provides the local data source.
            ActionHolder local = (ActionHolder) ((MultiRoleHandler) presenter.payload).secondary;
            // DbReadTask kind 1 clears the old rows in the background. Its callback, ActionHolder
            // kind 11, carries the response and this holder on to the step that stores the new
            // rows.
            new DbReadTask(local.createLocalDataSource(), new ActionHolder(response, this, 11), 1).execute();
            return;
        }
        // Reached on an HTTP error, an empty body or a reply whose body reports failure.
        showEmptyUnlessCached(view);
    }

    @Override
    public void onFailure(Call<Response<List<Holiday>>> call, Throwable t) {
        showEmptyUnlessCached((Holidays) ((ActionHolder) owner.extra).extra);
    }

    private void showEmptyUnlessCached(Holidays view) {
        // When cached rows are already on screen they are left as they are, and the spinner is not
        // touched.
        if (!cacheShown) {
            view.loading.setVisibility(View.GONE);
            view.showHolidays(new ArrayList<>());
        }
    }
}
