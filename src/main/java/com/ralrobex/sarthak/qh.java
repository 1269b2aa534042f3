package com.ralrobex.sarthak;

import android.widget.TextView;

/**
 * Holds the text view a helper works on.
 */
public class qh {
    public final TextView textView;

    public qh(TextView textView) {
        this.textView = textView;
    }
}
