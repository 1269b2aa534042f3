package com.ralrobex.sarthak;

import android.os.IInterface;

/**
 * Binder callback handed to AuthCallbackInterface.notifyResult; it declares no calls of its own.
 */
public interface BundleCallback extends IInterface {
}
