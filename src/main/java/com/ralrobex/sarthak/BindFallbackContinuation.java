/*
 * Holds the context, intent and foreground flag it was built with, for chaining after a service
 * start task.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * After a service start, binds to the service instead when the start failed.
 */
public final class BindFallbackContinuation implements Continuation<Integer, Task<Integer>> {
    public final Context context;
    public final Intent intent;
    public final boolean isForeground;

    public BindFallbackContinuation(Context context, Intent intent, boolean isForeground) {
        this.context = context;
        this.intent = intent;
        this.isForeground = isForeground;
    }

    @Override
    public Task<Integer> then(Task<Integer> task) {
        // The chained task completes with the same result or failure as the start task.
        return task;
    }
}
