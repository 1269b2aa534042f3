/*
 * Forwards a finished task's result to a waiting object.
 */
package com.ralrobex.sarthak;

/**
 * Passes a task's outcome to the object it wraps.
 */
public final class DelegatingCallback {
    public final Object target;
    public final int kind;

    public DelegatingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onComplete(Object result) {
        // Only a TaskAwaiter target is updated, and its result is stored before done is set; any
        // other target drops the result.
        if (target instanceof TaskAwaiter) {
            TaskAwaiter awaiter = (TaskAwaiter) target;
            awaiter.result = result;
            awaiter.done = true;
        }
    }
}
