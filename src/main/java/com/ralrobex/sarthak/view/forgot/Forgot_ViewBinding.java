/*
 * Assigns all twelve of Forgot's view fields from views found by id in the given root view,
 * including the five input layouts, the five text fields, the button and the title. Each lookup
 * throws with the named field if the view is missing or has the wrong type. The next button also
 * gets a click listener, and unbind releases nothing.
 */
package com.ralrobex.sarthak.view.forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.R;

public class Forgot_ViewBinding implements Unbinder {
    public Forgot_ViewBinding(Forgot forgot, View view) {
        // Lookup and type check in one call; the other fields do the same in two steps, finding
        // the view and then casting it.
        forgot.til_user = Utils.findRequiredViewAsType(view, R.id.til_user, "field 'til_user'", TextInputLayout.class);
        forgot.til_mobile = Utils.castView(Utils.findRequiredView(view, R.id.til_mobile, "field 'til_mobile'"), R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
        forgot.til_otp = Utils.castView(Utils.findRequiredView(view, R.id.til_otp, "field 'til_otp'"), R.id.til_otp, "field 'til_otp'", TextInputLayout.class);
        forgot.til_pass1 = Utils.castView(Utils.findRequiredView(view, R.id.til_pass1, "field 'til_pass1'"), R.id.til_pass1, "field 'til_pass1'", TextInputLayout.class);
        forgot.til_pass2 = Utils.castView(Utils.findRequiredView(view, R.id.til_pass2, "field 'til_pass2'"), R.id.til_pass2, "field 'til_pass2'", TextInputLayout.class);
        forgot.username = Utils.castView(Utils.findRequiredView(view, R.id.etUsername, "field 'username'"), R.id.etUsername, "field 'username'", EditText.class);
        forgot.mobiile = Utils.castView(Utils.findRequiredView(view, R.id.etMobile, "field 'mobiile'"), R.id.etMobile, "field 'mobiile'", EditText.class);
        forgot.otp = Utils.castView(Utils.findRequiredView(view, R.id.etOTP, "field 'otp'"), R.id.etOTP, "field 'otp'", EditText.class);
        forgot.password1 = Utils.castView(Utils.findRequiredView(view, R.id.etPasswordN, "field 'password1'"), R.id.etPasswordN, "field 'password1'", EditText.class);
        forgot.password2 = Utils.castView(Utils.findRequiredView(view, R.id.etPasswordC, "field 'password2'"), R.id.etPasswordC, "field 'password2'", EditText.class);
        // The button view is kept in a local variable so it can be stored in the field and also
        // given a click listener.
        View nextButton = Utils.findRequiredView(view, R.id.btnNext, "field 'btnNext' and method 'next'");
        forgot.btnNext = Utils.castView(nextButton, R.id.btnNext, "field 'btnNext'", Button.class);
        // Clicks go to a ClickDispatcher holding the activity; the lookup description above names
        // next as the target method.
        nextButton.setOnClickListener(new ClickDispatcher(forgot, 5));
        forgot.textViewTitle = Utils.castView(Utils.findRequiredView(view, R.id.textViewTitle, "field 'textViewTitle'"), R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
