/*
 * A single-method interface, so it can be written as a lambda.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * Applies window insets to a view and returns what is left of them.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
