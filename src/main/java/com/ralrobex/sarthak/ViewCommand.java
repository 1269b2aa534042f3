/*
 * Single view action, swipeDismiss, that returns whether it handled the view.
 */
package com.ralrobex.sarthak;

import android.view.View;

/**
 * An action performed on a view; true when it was handled.
 */
public interface ViewCommand {
    boolean swipeDismiss(View view);
}
