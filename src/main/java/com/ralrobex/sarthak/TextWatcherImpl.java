/*
 * Text watcher bound to one EditText, with a static helper that re-sets the field's text.
 */
package com.ralrobex.sarthak;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Emoji text watcher of one edit text.
 */
public final class TextWatcherImpl implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitCallback initCallback;

    public TextWatcherImpl(EditText editText) {
        this.editText = editText;
    }

    /**
     * Re-applies the text once the loader is loaded (state 1).
     */
    public static void updateText(EditText editText, int loadState) {
        // Setting the text to itself makes the field process its contents again. Any other state,
        // a null field or a detached field does nothing.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            editText.setText(editText.getText());
        }
    }

    /**
     * All three watcher callbacks are empty, and enabled and initCallback are not read in this
     * class.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
