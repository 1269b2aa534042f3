/*
 * Immutable pair; the constructor stores both values as given and checks neither, so callers use
 * resultCode to decide whether typeface is usable.
 */
package com.ralrobex.sarthak;

import android.graphics.Typeface;

/**
 * Result of a font fetch: code 0 with the typeface, or a failure code.
 */
public final class FetchResult {
    public final Typeface typeface;
    public final int resultCode;

    public FetchResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
