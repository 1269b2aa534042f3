/*
 * Extends CancellationException, so handlers for cancellation also catch it.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.CancellationException;

/**
 * Thrown when a timed block runs out of time; coroutine is the task that timed out.
 */
public class TimeoutCancellation extends CancellationException {
    /**
     * The field is transient, so a serialized copy comes back with coroutine set to null.
     */
    public final transient TimeoutTask coroutine;

    public TimeoutCancellation(String message, TimeoutTask coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
