package com.ralrobex.sarthak;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The insets controller holder from API 30 on: the view and its platform controller.
 */
public class GG extends IC {
    public View c;
    public WindowInsetsController d;

    public GG(Object owner, int kind) {
        super(owner, kind);
    }
}
