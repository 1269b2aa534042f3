/*
 * Immutable record of the throwable a task ended with and whether that failure was handled.
 */
package com.ralrobex.sarthak;

/**
 * The state of a task that completed with a throwable.
 */
public class FailedResult {
    public final Throwable cause;
    public final boolean handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
