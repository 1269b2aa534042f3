/*
 * Single-method callback that returns insets after handling them.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * Receives window insets applied to a view.
 */
public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
