/*
 * Completes a continuation's task at most once. run supplies a failed result carrying
 * TimeoutCancellation, and the first value given to makeCompletingOnce wins.
 */
package com.ralrobex.sarthak;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A task that fails with TimeoutCancellation when its time runs out before it completes.
 */
public class TimeoutTask implements Runnable {
    public final long timeoutMillis;
    public final Continuation continuation;
    public final CoroutineContext context;
    public Object state;
    public DisposeHandler completionHandler;

    public TimeoutTask(long timeoutMillis, Continuation continuation) {
        this.timeoutMillis = timeoutMillis;
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, DisposeHandler handler) {
        // Both flags are ignored, and only one handler is kept; a second call replaces the first.
        this.completionHandler = handler;
    }

    public Object makeCompletingOnce(Object proposedUpdate) {
        // The first completion stores the value and calls the handler with null. Later calls
        // change nothing and return the stored value, so a result that arrives after a timeout
        // gets back the failure.
        if (state == null) {
            state = proposedUpdate;
            if (completionHandler != null) {
                completionHandler.invoke(null);
            }
        }
        return state;
    }

    @Override
    public void run() {
        makeCompletingOnce(new FailedResult(new TimeoutCancellation("Timed out waiting for " + timeoutMillis + " ms", this), false));
    }
}
