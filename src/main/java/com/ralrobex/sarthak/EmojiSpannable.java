/*
 * Thin wrapper that forwards span additions straight to the underlying Spannable.
 */
package com.ralrobex.sarthak;

import android.text.Spannable;

/**
 * Wraps the text that emoji spans are added to.
 */
public class EmojiSpannable {
    public final Spannable text;

    public EmojiSpannable(Spannable text) {
        this.text = text;
    }

    /**
     * flags are the Spanned SPAN_* values, and start to end must lie within the text.
     */
    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }
}
