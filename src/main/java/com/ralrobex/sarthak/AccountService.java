/*
 * Declares two remote calls: zzb takes an Account and zzc takes a boolean.
 */
package com.ralrobex.sarthak;

import android.accounts.Account;
import android.os.IInterface;

/**
 * Binder interface; each call crosses to the implementing process.
 */
public interface AccountService extends IInterface {
    void zzb(final Account account);
    void zzc(boolean allowAccess);
}
