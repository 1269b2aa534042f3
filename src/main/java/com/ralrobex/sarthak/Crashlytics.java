/*
 * Mutable pair of an edit text and a text watcher, both typed as Object, so callers cast them to
 * use them.
 */
package com.ralrobex.sarthak;

/**
 * An edit text with its emoji text watcher.
 */
public final class Crashlytics {
    public Object editText;
    public Object textWatcher;

    public Crashlytics(Object editText, Object textWatcher) {
        this.editText = editText;
        this.textWatcher = textWatcher;
    }
}
