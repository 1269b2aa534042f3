/*
 * Two callbacks, each given the Status that a revoke-access or sign-out call ended with.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.common.api.Status;

/**
 * The sign-in callbacks interface SignInCallbacksStub receives over binder.
 */
public interface SignInCallbacks {
    void onRevokeAccess(Status status);

    void onSignOut(Status status);
}
