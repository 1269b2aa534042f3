/*
 * Contract for scheduling a block to run once after a given delay in milliseconds.
 */
package com.ralrobex.sarthak;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs a block after a delay; the returned handle cancels it.
 */
public interface DelayScheduler {
    Disposable invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context);
}
