/*
 * Holds a TextView that is set once at construction and never replaced.
 */
package com.ralrobex.sarthak;

import android.widget.TextView;

/**
 * Holds the text view a helper works on.
 */
public class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
