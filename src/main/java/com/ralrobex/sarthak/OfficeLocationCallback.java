/*
 * Sends a completed office-location request and turns its Retrofit result into actions on the
 * screen. onAddress fills in the address and enqueues the call with this object as its callback,
 * so onResponse or onFailure runs afterwards. The presenter supplies the repository and the view.
 * The API service and the stored session are both reached from the repository through chained
 * casts. The view must be a CaptureOfficeLocation.
 */
package com.ralrobex.sarthak;

import android.widget.Toast;

import com.ralrobex.sarthak.data.modal.MarkOfficeLocationRequest;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;
import com.ralrobex.sarthak.view.home.fragments.office_location.CaptureOfficeLocation;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Completes a MarkOfficeLocationRequest with the looked-up address, sends it, and reports the
 * outcome on the CaptureOfficeLocation screen. The loading dialog is closed on every outcome. On
 * success the stored user is marked as having an office location and the Menu replaces the screen.
 */
public class OfficeLocationCallback implements Callback {
    public final ForgotPresenter presenter;
    public final MarkOfficeLocationRequest request;

    public OfficeLocationCallback(ForgotPresenter presenter, MarkOfficeLocationRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    /** A null address leaves the request's address empty. */
    public void onAddress(String address) {
        // Without an address the request is still sent, not dropped.
        if (address != null) {
            request.setAddress(address);
        }
        MultiRoleHandler dataManager = (MultiRoleHandler) presenter.repository;
        ((ApiService) ((ResponseHandler) dataManager.primary).payload).markOfficeLocation(request).enqueue(this);
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        LoadingDialog.dismiss();
        CaptureOfficeLocation view = (CaptureOfficeLocation) presenter.view;
        Response body = (Response) response.body();
        // Success needs three things: a successful HTTP status, a body, and the body's own success
        // flag. A successful HTTP reply whose flag is false falls through to the error branches.
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            // The stored user is changed and saved before the navigation below, so the flag is
            // already persisted when the Menu is shown.
            TaskDispatcher session = (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra;
            UserNew user = session.getLoggedInUser();
            user.setIsOfficeLocationMarked(true);
            session.saveUser(user);
            Toast.makeText(view.requireContext(), body.getMessage(), Toast.LENGTH_LONG).show();
            // The capture screen leaves the back stack, so back on the Menu asks to exit.
            HostActivity host = (HostActivity) view.requireActivity();
            host.getSupportFragmentManager().popBackStack();
            host.navigateTo(new Menu(), false);
        } else if (body != null && body.getError() != null) {
            DialogUtils.createDialog(view.requireActivity(), "", body.getError().getErrorMessage(), true, "Ok", "", null, null).show();
        } else {
            view.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Transport failures get the same generic dialog as an error response that explains
        // nothing.
        LoadingDialog.dismiss();
        ((CaptureOfficeLocation) presenter.view).showErrorDialog();
    }
}
