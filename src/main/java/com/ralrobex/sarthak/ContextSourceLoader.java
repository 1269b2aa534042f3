/*
 * A ModelLoaderRef holding only a Context and a kind number, both fixed when it is built.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * A loader that reads through a Context; kind selects the source.
 */
public final class ContextSourceLoader implements ModelLoaderRef {
    public final Context context;
    public final int kind;

    public ContextSourceLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
