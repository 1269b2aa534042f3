/*
 * Holds a context for sending intents to a bound service. sendIntent returns a task that has
 * already succeeded with a null result.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Sends intents to a bound service.
 */
public final class ServiceConnector {
    public final Context context;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public Task<Void> sendIntent(Intent intent) {
        return Tasks.forResult(null);
    }
}
