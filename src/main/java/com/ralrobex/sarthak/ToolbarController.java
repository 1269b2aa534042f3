/*
 * Holds the Window.Callback given at construction; the field is final and never replaced.
 */
package com.ralrobex.sarthak;

import android.view.Window;

/**
 * Ties a toolbar to the window callback that receives its menu selections.
 */
public class ToolbarController {
    public final Window.Callback windowCallback;

    public ToolbarController(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}
