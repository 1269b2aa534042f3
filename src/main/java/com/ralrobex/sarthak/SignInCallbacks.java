package com.ralrobex.sarthak;

import com.google.android.gms.common.api.Status;

/**
 * The sign-in callbacks interface SignInCallbacksStub receives over binder.
 */
public interface SignInCallbacks {
    void onStatus(Status status);

    void zbc(Status status);
}
