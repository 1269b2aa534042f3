/*
 * Reports the result of an offline tour save to the Tour screen held by the presenter. Both paths
 * close the loading dialog first, so neither outcome leaves it open.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

/**
 * Told when a tour request has been stored on the device for sending later: the form is cleared,
 * or the error is shown.
 */
public final class OfflineSaveCallback implements DataLoadCallback {
    public final ActivityPresenter presenter;

    public OfflineSaveCallback(ActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        LoadingDialog.dismiss();
        ((Tour) this.presenter.view).resetForm();
    }

    @Override
    public void onError(Exception e) {
        LoadingDialog.dismiss();
        ((Tour) this.presenter.view).showErrorMessage(e.getMessage());
    }
}
