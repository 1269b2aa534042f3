/*
 * Callable that starts a service and turns the outcome into a number.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

/**
 * Starts the service the intent names; the result is 0 when it was found, else a failure code.
 */
public final class StartServiceCallable implements Callable<Integer> {
    public final Context context;
    public final Intent intent;

    public StartServiceCallable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public Integer call() {
        // startService returns the started component's name or null. A name gives -1 and null
        // gives 404, so callers must test for -1.
        return context.startService(intent) != null ? -1 : 404;
    }
}
