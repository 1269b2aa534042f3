/*
 * Declares a binder interface whose single method delivers a string and bundle result together
 * with a callback.
 */
package com.ralrobex.sarthak;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AuthCallbackInterface extends IInterface
{
    public abstract void notifyResult(String s, Bundle bundle, BundleCallback callback)
            throws RemoteException;
}
