/*
 * The constructor builds a watcher for the given edit text and passes both to Crashlytics, held in
 * impl, which is final and never replaced.
 */
package com.ralrobex.sarthak;

import android.widget.EditText;

/**
 * Emoji support of an edit text: impl holds the text field and its watcher.
 */
public final class InputHelper {
    public final Crashlytics impl;

    public InputHelper(EditText editText) {
        TextWatcherImpl watcher = new TextWatcherImpl(editText);
        this.impl = new Crashlytics(editText, watcher);
    }
}
