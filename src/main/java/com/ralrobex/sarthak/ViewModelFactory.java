/*
 * Holds the context and MultiRoleHandler given at construction; both fields are final.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * Holds what screen models are built from: the app context and the data manager.
 */
public final class ViewModelFactory {
    public final Context context;
    public final MultiRoleHandler repository;

    public ViewModelFactory(Context context, MultiRoleHandler repository) {
        this.context = context;
        this.repository = repository;
    }
}
