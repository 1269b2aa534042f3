/*
 * Passes owner and kind up to SyncedRequestCallback; view and controller are public fields that
 * start null until the creator assigns them.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The insets controller holder from API 30 on: the view and its platform controller.
 */
public class InsetsControllerHolder extends SyncedRequestCallback {
    public View view;
    public WindowInsetsController controller;

    public InsetsControllerHolder(Object owner, int kind) {
        super(owner, kind);
    }
}
