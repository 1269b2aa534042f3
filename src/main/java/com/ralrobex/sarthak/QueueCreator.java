/*
 * Serves both as an instance factory and as a Retrofit callback. As a callback it drops both the
 * response and the failure.
 */
package com.ralrobex.sarthak;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance factory for queue types (kind 9). Kind 15 is the callback of the token update, whose
 * result is not used.
 */
public final class QueueCreator implements InstanceFactory, Callback {
    public final int kind;

    public QueueCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
