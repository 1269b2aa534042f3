/*
 * Runs a three-step password recovery on one screen: enter a username, verify or change the mobile
 * number, then enter the OTP and a new password. The step field records the current stage, and
 * each stage only changes which input layouts are visible, the button label and the title. next()
 * validates the inputs for the current step and sends verifyUser, sendOtp or resetPassword through
 * the ApiService reached via the presenter's repository. applyResponse moves the screen to step 2
 * or 3 from the verify flag in a ForgotResponse. Back returns to the first step, or leaves for
 * Login when already there.
 */
package com.ralrobex.sarthak.view.forgot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.ForgotPresenter;
import com.ralrobex.sarthak.ForgotView;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.data.modal.ForgotRequest;
import com.ralrobex.sarthak.data.modal.ForgotResponse;
import com.ralrobex.sarthak.view.login.Login;

@SuppressLint("NonConstantResourceId")
public class Forgot extends HostActivity implements ForgotView {
    /**
     * Initial value of step; onCreate moves to step 1 at once, and while step is 0 next() does
     * nothing beyond the username check.
     */
    public static final int STEP_IDLE           = 0;


    public ForgotPresenter presenter;
    // 1: enter username, 2: verify or change mobile number, 3: enter OTP and new password
    public int             step                = STEP_IDLE;

    @BindView(R.id.til_user)
    public TextInputLayout til_user;
    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;
    @BindView(R.id.til_otp)
    public TextInputLayout til_otp;
    @BindView(R.id.til_pass1)
    public TextInputLayout til_pass1;
    @BindView(R.id.til_pass2)
    public TextInputLayout til_pass2;
    @BindView(R.id.etUsername)
    public EditText username;
    @BindView(R.id.etMobile)
    public EditText mobiile;
    @BindView(R.id.etOTP)
    public EditText otp;
    @BindView(R.id.etPasswordN)
    public EditText password1;
    @BindView(R.id.etPasswordC)
    public EditText password2;
    @BindView(R.id.btnNext)
    public Button btnNext;

    @BindView(R.id.textViewTitle)
    public TextView textViewTitle;

    @Override
    public final void setupViews() {
        ButterKnife.bind( this);
        LoadingDialog.attach(this);

        // The presenter holds this activity as both its context and its view; next() casts them
        // back to Context and Forgot.
        this.presenter = new ForgotPresenter( this,
                MultiRoleHandler.getInstance(
                        ResponseHandler.getClient(),
                        new ActionHolder(getApplicationContext(), 18)
                ),
                this, 5, false);
    }

    public final void showNetworkError() {
        DialogUtils.createDialog(
                this,
                getResources().getString(R.string.network_not_available), // title
                getResources().getString(R.string.internet_connection_not_available), // message
                true,
                "Ok","",
                null,null
        ).show();
    }

    public final void showServerError() {
        DialogUtils.createDialog(
                this,
                getResources().getString(R.string.something_went_worng), // title
                getResources().getString(R.string.server_unavailable), // message
                true,
                "Ok","",
                null,null
        ).show();
    }

    /**
     * Also used for validation messages, not only successes.
     */
    public final void showSuccess(String message) {
        DialogUtils.createDialog(this,
                getResources().getString(R.string.success),
                message,
                true,
                "Ok","",
                null,null ).show();
    }

    public final void applyResponse(ForgotResponse response) {
        // Only a verify value of exactly 1 leads to the OTP step; any other value, for example 0,
        // goes to the mobile step. A null value throws when unboxed.
        if (response.getVerify().intValue() == 1) {
            // OTP sent, ask for OTP and new password
            this.step = 3;
            // The username field stays disabled so the OTP and reset requests send the same name
            // that was verified.
            username.setEnabled( false);    // Disable Name Change
            til_user.setVisibility( View.GONE);
            til_mobile.setVisibility( View.GONE);
            til_otp.setVisibility( View.VISIBLE);
            til_pass1.setVisibility( View.VISIBLE);
            til_pass2.setVisibility( View.VISIBLE);

            showSuccess("OTP send successfully.");
            this.btnNext.setText( R.string.update_now);
            this.textViewTitle.setText( R.string.forgot_password);
        } else {
            this.step = 2;
            til_user.setVisibility( View.VISIBLE);
            username.setEnabled( false);   // Disable name change
            til_mobile.setVisibility(View.VISIBLE);
            // The number on record is filled in so the user can confirm it or edit it before
            // requesting the OTP.
            mobiile.setText( response.getMobile_number());
            til_otp.setVisibility( View.GONE);
            til_pass1.setVisibility( View.GONE);;
            til_pass2.setVisibility( View.GONE);

            showSuccess("Update your mobile number & send OTP");
            this.btnNext.setText( R.string.send_otp);
            this.textViewTitle.setText( R.string.verify_or_change_mobile_number);
        }
    }

    /**
     * Returns the screen to the first step: only the username field is shown and it becomes
     * editable again.
     */
    public final void resetToUsernameStep() {
        this.step = 1;
        til_user.setVisibility( View.VISIBLE);
        username.setEnabled( true);   // Enable name change
        til_mobile.setVisibility( View.GONE);
        til_otp.setVisibility( View.GONE);
        til_pass1.setVisibility( View.GONE);;
        til_pass2.setVisibility( View.GONE);

        this.btnNext.setText( R.string.next);
        this.textViewTitle.setText( R.string.forgot_password);
    }

    @OnClick(R.id.btnNext)
    public void next () {
        // Whitespace is trimmed, so a name of only spaces counts as empty.
        String username = this.username.getText().toString().trim();

        // Checked for every step because the requests in steps 1, 2 and 3 all carry the username.
        if (username.isEmpty()) {
            showSuccess("Please enter username");
            return;
        }

        if (this.step == 1) {
            // send user verify request
            ForgotPresenter forgotPresenter = this.presenter;
            ForgotRequest request = new ForgotRequest( username);
            if (!NetworkUtils.isNetworkAvailable((Context) forgotPresenter.context)) {
                ((Forgot) forgotPresenter.view).showNetworkError();
            } else {
                LoadingDialog.show("Please wait...");
                ((ApiService) ((ResponseHandler) ((MultiRoleHandler) forgotPresenter.repository).primary).payload).verifyUser(request).enqueue(new ResponseHandler(forgotPresenter, 11));
            }
        } else if (this.step == 2) {
            String mobile = this.mobiile.getText().toString().trim();
            // Only the length is checked, after trimming; for example "98765 43210" has 11
            // characters and is rejected.
            if (mobile.length() != 10) {
                showSuccess("Please enter correct mobile number");
                return;
            }

            // send otp request
            ForgotPresenter forgotPresenter = this.presenter;
            ForgotRequest request = new ForgotRequest( username, mobile);
            if (!NetworkUtils.isNetworkAvailable((Context) forgotPresenter.context)) {
                ((Forgot) forgotPresenter.view).showNetworkError();
            } else {
                LoadingDialog.show("Please wait...");
                ((ApiService) ((ResponseHandler) ((MultiRoleHandler) forgotPresenter.repository).primary).payload).sendOtp(request).enqueue(new ActionHolder(forgotPresenter, request, 3, false));
            }
        } else if (this.step == 3) {
            String otp = this.otp.getText().toString().trim();

            // The trimmed OTP must be exactly 4 characters long.
            if (otp.length() != 4) {
                showSuccess("Please enter correct otp");
                return;
            }

            String passwordN = this.password1.getText().toString().trim();

            // The minimum is counted after trimming, so "abcd " becomes 4 characters and is
            // rejected.
            if (passwordN.length() < 5) {
                showSuccess("Please enter correct password minimum 5 character");
                return;
            }

            String passwordC = this.password2.getText().toString().trim();
            // Both entries are compared after trimming, so they may differ only in leading or
            // trailing spaces.
            if (!passwordN.equals( passwordC)) {
                showSuccess("Please enter same password in both box");
                return;
            }

            ForgotPresenter forgotPresenter = this.presenter;
            ForgotRequest request = new ForgotRequest( username, passwordN, otp);
            if (!NetworkUtils.isNetworkAvailable((Context) forgotPresenter.context)) {
                ((Forgot) forgotPresenter.view).showNetworkError();
            } else {
                LoadingDialog.show("Please wait...");
                ((ApiService) ((ResponseHandler) ((MultiRoleHandler) forgotPresenter.repository).primary).payload).resetPassword(request).enqueue(new ApiCallback(forgotPresenter, 14));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Only the first step leaves the screen; any other step, including 0, returns to step 1
        // instead, and the system back behavior is never invoked.
        if (this.step == 1) {
            HostActivity.launch(this, Login.class);
            finish();
        } else {
            resetToUsernameStep();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        // This touches bound fields, so the views must already be bound by the time it runs; it
        // also sets step to 1.
        resetToUsernameStep();
    }
}
