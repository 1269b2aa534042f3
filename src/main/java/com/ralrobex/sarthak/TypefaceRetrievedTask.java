/*
 * Runnable that hands a Typeface to a LogTree.
 */
package com.ralrobex.sarthak;

import android.graphics.Typeface;

/**
 * Posts a fetched typeface to its callback.
 */
public final class TypefaceRetrievedTask implements Runnable {
    public final LogTree callback;
    public final Typeface typeface;
    public final int kind;

    public TypefaceRetrievedTask(LogTree callback, Typeface typeface, int kind, boolean unused) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        // run always calls log with the typeface; kind and the constructor's boolean play no part
        // in it.
        callback.log(typeface);
    }
}
