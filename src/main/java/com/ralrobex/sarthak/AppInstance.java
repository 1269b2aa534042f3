/*
 * Keeps an app instance's context and name, with the name doubling as its persistence key, plus a
 * one-way deleted flag. Once delete has run, every later ensureNotDeleted call throws
 * IllegalStateException, and nothing resets the flag.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * The app instance whose installation record is persisted: its context and persistence key.
 */
public final class AppInstance {
    public final Context applicationContext;
    public final String name;
    private boolean deleted;

    public AppInstance(Context applicationContext, String name) {
        this.applicationContext = applicationContext;
        this.name = name;
    }

    public void ensureNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    public String getPersistenceKey() {
        return name;
    }

    public void delete() {
        deleted = true;
    }
}
