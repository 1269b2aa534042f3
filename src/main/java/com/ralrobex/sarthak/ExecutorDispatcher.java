/*
 * Pairs a delegate RemoteCall with an executor for its callbacks, and is itself a RemoteCall, so
 * it can stand in for the delegate.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.Executor;

/**
 * A call whose callbacks run on callbackExecutor.
 */
public final class ExecutorDispatcher implements RemoteCall {
    public final Executor callbackExecutor;
    public final RemoteCall delegate;

    public ExecutorDispatcher(Executor callbackExecutor, RemoteCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }
}
