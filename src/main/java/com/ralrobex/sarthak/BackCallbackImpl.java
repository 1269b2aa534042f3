package com.ralrobex.sarthak;

import android.window.OnBackInvokedCallback;

/**
 * Back callback registered through CompatUtils.registerBackCallback (API 33 and later).
 */
public interface BackCallbackImpl extends OnBackInvokedCallback {
}
