/*
 * Wires AlertActivity's two buttons and message text view from the given root view, failing with
 * an error that names the field when an id is absent or of the wrong type. unbind does nothing, so
 * the fields stay set.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Generated class from Butter Knife.  Do not modify; changes will be overwritten.
 */
public class AlertActivity_ViewBinding implements Unbinder {

    public AlertActivity_ViewBinding(AlertActivity target, View source) {
        target.buttonNO = Utils.findRequiredViewAsType(source, R.id.buttonNO, "field 'buttonNO'", Button.class);
        target.buttonYES = Utils.castView(Utils.findRequiredView(source, R.id.buttonYES, "field 'buttonYES'"), R.id.buttonYES, "field 'buttonYES'", Button.class);
        target.textViewMessage = Utils.castView(Utils.findRequiredView(source, R.id.textViewMessage, "field 'textViewMessage'"), R.id.textViewMessage, "field 'textViewMessage'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
