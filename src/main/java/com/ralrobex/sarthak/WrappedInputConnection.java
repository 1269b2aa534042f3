/*
 * Forwards every input-connection call to the wrapped connection unchanged; passing false to the
 * wrapper constructor fixes the target, so setTarget cannot replace it later.
 */
package com.ralrobex.sarthak;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Input connection of an emoji edit text.
 */
public final class WrappedInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public WrappedInputConnection(EditText editText, InputConnection connection, EditorInfo info) {
        super(connection, false);
        this.editText = editText;
    }
}
