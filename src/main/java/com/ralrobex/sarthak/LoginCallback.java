/*
 * Success needs all four of an HTTP success, a body, isSuccess and a non-null user; anything else
 * is reported on the Login screen. The session store is reached through the presenter's
 * repository: its secondary ActionHolder's extra is the TaskDispatcher, whose secondary
 * SharedPreferences are written here, and its primary ResponseHandler's payload is the ApiService
 * used for the holiday call. request and rememberMe are the values the presenter sent, kept so
 * they can be stored once the reply is good.
 */
package com.ralrobex.sarthak;

import android.content.SharedPreferences;

import com.ralrobex.sarthak.data.modal.HolidayRequest;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.login.Login;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Reply to a login. A signed-in user is stored, the credentials are remembered or forgotten as
 * the check box says, and the holidays are fetched; their reply (ResponseHandler kind 16) opens
 * Home.
 */
public final class LoginCallback implements Callback<Response<UserNew>> {
    public final ForgotPresenter presenter;
    public final LoginRequest request;
    public final boolean rememberMe;

    public LoginCallback(ForgotPresenter presenter, LoginRequest request, boolean rememberMe) {
        this.presenter = presenter;
        this.request = request;
        this.rememberMe = rememberMe;
    }

    @Override
    public void onResponse(Call<Response<UserNew>> call, retrofit2.Response<Response<UserNew>> response) {
        Login login = (Login) presenter.view;
        Response<UserNew> body = response.body();
        if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
            MultiRoleHandler repository = (MultiRoleHandler) presenter.repository;
            TaskDispatcher store = (TaskDispatcher) ((ActionHolder) repository.secondary).extra;
            UserNew user = body.getData();
            store.saveUser(user);
            // The remember-me keys go to the TaskDispatcher's secondary preferences, not the
            // primary ones read for OFFICE_DISTANCE.
            SharedPreferences.Editor editor = ((SharedPreferences) store.secondary).edit();
            if (rememberMe) {
                editor.putBoolean("IS_REMEMBER_ME_ACTIVE", true);
                editor.putString("LOGIN_USERNAME", request.getUsername());
                editor.putString("LOGIN_PASSWORD", request.getPassword());
            } else {
                // clear removes every key in this preference file, not only the three remember-me
                // keys.
                editor.clear();
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            HolidayRequest holidayRequest = new HolidayRequest();
            holidayRequest.setAccessToken(user.getAccessToken());
            ((ApiService) ((ResponseHandler) repository.primary).payload).getHolidays(holidayRequest).enqueue(new ResponseHandler(presenter, 16));
            // The dialog closes as soon as the holiday call is queued, not when its reply arrives.
            LoadingDialog.dismiss();
            return;
        }
        LoadingDialog.dismiss();
        // The server's error text is preferred over the generic one.
        if (body != null && body.getError() != null) {
            DialogUtils.createDialog(login, login.getResources().getString(R.string.something_went_worng), body.getError().getErrorMessage(), true, "Ok", "", null, null).show();
        } else {
            login.showServerError();
        }
    }

    @Override
    public void onFailure(Call<Response<UserNew>> call, Throwable t) {
        // A transport failure saves nothing and clears no preferences; only the network error is
        // shown.
        LoadingDialog.dismiss();
        ((Login) presenter.view).showNetworkError();
    }
}
