/*
 * Runs the sign-in screen. initScreen binds the views and builds a ForgotPresenter around a
 * MultiRoleHandler. If the saved remember flag is set, it also refills the username, password and
 * checkbox from shared preferences. signIn trims the input, checks that both fields are filled and
 * that the network is up, then sends the login call with a LoginCallback. It sends nothing while
 * fcmToken is null. The Done key on the password field and the bound sign-in button both reach
 * signIn, while the forgot link replaces this screen with Forgot.
 */
package com.ralrobex.sarthak.view.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.DialogClickListener;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.ForgotPresenter;
import com.ralrobex.sarthak.data.modal.LoginRequest;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.LoginCallback;
import com.ralrobex.sarthak.LoginView;
import com.ralrobex.sarthak.view.forgot.Forgot;

import java.util.Objects;

/**
 * Lint's NonConstantResourceId check is silenced because R.id values are used as annotation
 * arguments in this class.
 */
@SuppressLint("NonConstantResourceId")
public class Login extends HostActivity implements LoginView,
        TextView.OnEditorActionListener {

    /**
     * Assigned by Login_ViewBinding when ButterKnife binds the layout; null before initScreen
     * runs.
     */
    @BindView(R.id.etUsername)
    public EditText username;
    @BindView(R.id.etPassword)
    public EditText password;
    @BindView(R.id.rememberMe)
    public CheckBox rememberMe;

    /**
     * Supplies the view, context and repository that signIn reads, so it must be built in
     * initScreen before any click reaches signIn.
     */
    public ForgotPresenter presenter;
    /**
     * Stays null until something assigns it; signIn stops with a toast while it is null.
     */
    public String fcmToken;

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void initScreen() {
        ButterKnife.bind(this);
        LoadingDialog.attach(this);
        // Routes the keyboard's Done action on the password field to onEditorAction, which submits
        // the form.
        password.setOnEditorActionListener(this);

        MultiRoleHandler multiRoleHandler = MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(getApplicationContext(), 18));
        presenter = new ForgotPresenter(this, multiRoleHandler, this, 16);

        // load previous saved login state
        SharedPreferences preferences = (SharedPreferences) ((TaskDispatcher) ((ActionHolder) multiRoleHandler.secondary).extra).secondary;
        // Null means nothing is restored and the fields keep whatever they already hold. Missing
        // keys fall back to empty strings, so an active flag with no stored credentials fills both
        // fields with "".
        LoginRequest loginRequest;
        if (preferences.getBoolean("IS_REMEMBER_ME_ACTIVE", false)) {
            loginRequest = new LoginRequest();
            loginRequest.setUsername(preferences.getString("LOGIN_USERNAME", ""));
            loginRequest.setPassword(preferences.getString("LOGIN_PASSWORD", ""));
        } else {
            loginRequest = null;
        }

        if (loginRequest != null) {
            String lastUsername = loginRequest.getUsername();
            String lastPassword = loginRequest.getPassword();
            this.username.setText(lastUsername);
            this.password.setText(lastPassword);
            // Ticking the box again keeps the saved state in place if the user signs in without
            // changing anything.
            rememberMe.setChecked(true);
        }
    }

    /**
     * Reached from signIn through presenter.view when NetworkUtils reports no connection; it is a
     * single "Ok" button dialog.
     */
    public final void showNetworkError() {
        DialogUtils.createDialog(this, getResources().getString(R.string.network_not_available), getResources().getString(R.string.internet_connection_not_available), true, "Ok", "", null, null).show();
    }

    public final void showServerError() {
        DialogUtils.createDialog(this, getResources().getString(R.string.something_went_worng), getResources().getString(R.string.server_unavailable), true, "Ok", "", null, null).show();
    }

    /**
     * The existing comment gives the intent. super is not called, so the default back handling
     * that would finish Login never runs.
     */
    @Override
    public final void onBackPressed() {
// If pressed on back cursor to go on home screen and hide the app afterward
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home activity belongs to another task, so starting it from this Activity context
        // uses a new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_activity);

        // request the messaging token in the background
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DialogClickListener(this, 8));
    }


    @OnClick
    public void signIn() {
        // Guard that runs before any input is read, so a missing token wins over empty fields.
        if (fcmToken == null){
            Toast.makeText(this, "Please uninstall app and re install", Toast.LENGTH_SHORT).show();
            return;
        }

        // get user request entered on view
        LoginRequest loginRequest = new LoginRequest(this.username.getText().toString().trim(), this.password.getText().toString().trim(), this.fcmToken);
        boolean isRememberMeActive = this.rememberMe.isChecked();
        String message = getString(R.string.getting_user_please_wait);

        // Both values are trimmed, so whitespace-only input counts as empty. For example, a
        // username of "  " becomes "" and gets the invalid-input dialog instead of a request.
        boolean usernameEmpty = loginRequest.getUsername().isEmpty();
        // presenter.view is this activity, stored when the presenter was built, so the cast always
        // succeeds here.
        Login login = (Login) presenter.view;
        if (!usernameEmpty && !loginRequest.getPassword().isEmpty()) {
            if (!NetworkUtils.isNetworkAvailable((Context) presenter.context)) {
                login.showNetworkError();
            } else {
                // The loading dialog is shown before the call is queued and is not dismissed in
                // this method. isRememberMeActive is captured now, at tap time, and handed to the
                // callback with the request.
                LoadingDialog.show(message);
                ((ApiService) ((ResponseHandler) ((MultiRoleHandler) presenter.repository).primary).payload).login(loginRequest).enqueue(new LoginCallback(presenter, loginRequest, isRememberMeActive));
            }
        } else {
            HostActivity activity = login;
            DialogUtils.createDialog(activity, activity.getResources().getString(R.string.invalid_input),
                    activity.getResources().getString(R.string.invalid_username_or_password), true, "Ok", "", null, null)
                    .show();
        }
    }


    @OnClick
    public void forgot() {
        // Calling finish right after launching removes Login from the back stack.
        HostActivity.launch(this, Forgot.class);
        finish();
    }


    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only Done submits. Other actions return false so the framework's default handling still
        // applies. requireNonNull throws if the input method service is unavailable.
        if (id == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            Objects.requireNonNull(imm).hideSoftInputFromWindow(textView.getWindowToken(), 0);
            this.signIn();
            return true;
        }
        return false;
    }

}
