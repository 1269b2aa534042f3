/*
 * Plain holder of an activity delegate's window, sub-decor, action-mode views, popup and fade
 * animation, whose fields other classes read and write directly.
 */
package com.ralrobex.sarthak;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Action mode state of an activity delegate.
 */
public class DelegateImpl {
    public Window window;
    public ViewGroup subDecor;
    public Object actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public ViewPropertyAnimatorCompat fadeAnim;

    /**
     * Empty body, so calling it changes no state.
     */
    public void updateBackInvokedCallbackState() {
    }
}
