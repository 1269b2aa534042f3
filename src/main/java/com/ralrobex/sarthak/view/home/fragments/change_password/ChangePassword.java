/*
 * Fragment with three password fields that are checked as the user types and checked again when
 * the change button is tapped. When all three pass and a user is signed in, it builds a
 * ChangePasswordRequest from the current and new password and sends it through the presenter's
 * repository. onViewCreated must run before changePassword, because it binds the fields and
 * creates the presenter that changePassword reads for its context and repository and passes to the
 * callback. Each validator clears its field's error, sets an error and takes focus when the check
 * fails, and returns whether the check passed.
 */
package com.ralrobex.sarthak.view.home.fragments.change_password;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ApiService;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.MultiRoleCallback;
import com.ralrobex.sarthak.ChangePasswordPresenter;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.data.modal.ChangePasswordRequest;
import com.ralrobex.sarthak.data.modal.UserNew;

import java.util.Objects;
import java.util.regex.Pattern;

@SuppressLint("NonConstantResourceId")
public class ChangePassword extends BaseFragment implements TextWatcher {

    public ChangePasswordPresenter presenter;

    @BindView(R.id.currentPassword)
    public TextInputLayout currentPassword;

    @BindView(R.id.newPassword)
    public TextInputLayout newPassword;

    @BindView(R.id.confirmPassword)
    public TextInputLayout confirmPassword;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        enableOptionsMenu();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_password_fragment,container,false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.ChangePassword));
        ((HostActivity) requireActivity()).setupToolbar();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // changePassword later casts presenter.repository back to MultiRoleHandler and reads its
        // primary and secondary parts, so the handler built here has to keep this shape.
        presenter = new ChangePasswordPresenter(requireContext(),
                MultiRoleHandler.getInstance(ResponseHandler.getClient(),
                        new ActionHolder(requireContext(), 18)), this);

        // This fragment is the one listener on all three fields, so onTextChanged works out which
        // field changed from the focused view.
        Objects.requireNonNull(currentPassword.getEditText()).addTextChangedListener(this);
        Objects.requireNonNull(newPassword.getEditText()).addTextChangedListener(this);
        Objects.requireNonNull(confirmPassword.getEditText()).addTextChangedListener(this);
    }

    @OnClick(R.id.changePassword)
    public void changePassword() {
        // The && stops at the first failed check, so later fields are not checked and focus stays
        // on the first invalid field.
        if (validateCurrentPassword() &&
                validateNewPassword() &&
                validateConfirmPassword()) {
            ChangePasswordRequest request = new ChangePasswordRequest(
                    Objects.requireNonNull(currentPassword.getEditText()).getText().toString(),
                    Objects.requireNonNull(newPassword.getEditText()).getText().toString());
            // The access token comes from the logged-in user held by the repository's secondary
            // part, and the ApiService comes from its primary part.
            MultiRoleHandler repository = (MultiRoleHandler) presenter.repository;
            UserNew user = ((TaskDispatcher) ((ActionHolder) repository.secondary).extra).getLoggedInUser();
            // The request is only sent for a signed-in user
            if (user != null) {
                // The loading dialog is shown before the call is enqueued, and the response goes
                // to a MultiRoleCallback built with the presenter and code 6.
                LoadingDialog.show(((Context) presenter.context).getResources()
                        .getString(R.string.updating_password_please_wait));
                request.setAccessToken(user.getAccessToken());
                ((ApiService) ((ResponseHandler) repository.primary).payload).changePassword(request)
                        .enqueue(new MultiRoleCallback(presenter, 6));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the focused field is checked again, so typing in one field does not mark errors on
        // fields the user has not reached.
        View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus == currentPassword.getEditText()) validateCurrentPassword();
        else if (currentFocus == newPassword.getEditText()) validateNewPassword();
        else if (currentFocus == confirmPassword.getEditText()) validateConfirmPassword();
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    public final boolean validateCurrentPassword() {
        currentPassword.setError(null);
        // Only empty text fails here, and any non-empty current password passes.
        if (Objects.requireNonNull(currentPassword.getEditText()).getText().toString().length() == 0) {
            currentPassword.setError(getResources().getString(R.string.please_enter_valid_password));
            currentPassword.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public final void onLocationChanged(Location location) {

    }

    public final boolean validateNewPassword() {
        newPassword.setError(null);
        String password = Objects.requireNonNull(newPassword.getEditText()).getText().toString();
        // The whole string must be 4 to 12 characters and hold at least one digit. For example,
        // "abc1" passes, "abcd" fails because it has no digit, and "abcdefghijk12" fails because
        // it has 13 characters.
        Pattern pattern = Pattern.compile("^(?=.*\\d).{4,12}$");
        if (!pattern.matcher(password).matches()) {
            newPassword.setError(getResources().getString(R.string.please_enter_valid_new_password));
            newPassword.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    public final boolean validateConfirmPassword() {
        confirmPassword.setError(null);
        String newPass = Objects.requireNonNull(newPassword.getEditText()).getText().toString();
        // The comparison is exact and case-sensitive. An empty confirmation matches an empty new
        // password, but when called from changePassword, validateNewPassword has already rejected
        // an empty new password.
        if (!newPass.equals(Objects.requireNonNull(confirmPassword.getEditText()).getText().toString())) {
            confirmPassword.setError(getResources().getString(R.string.please_enter_valid_confirm_password));
            confirmPassword.getEditText().requestFocus();
            return false;
        }
        return true;
    }
}
