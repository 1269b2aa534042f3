/*
 * Single-method receiver; implementers decide what to do with the Status.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.common.api.Status;

/**
 * Receives the status a sign-in call ended with.
 */
public interface SignInResultHolder {
    void setResult(Status status);
}
