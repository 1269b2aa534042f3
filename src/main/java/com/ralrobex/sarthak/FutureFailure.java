/*
 * Immutable holder; the constructor keeps the exception as given, without a null check.
 */
package com.ralrobex.sarthak;

/**
 * The value a future holds when it completed with an exception.
 */
public final class FutureFailure {
    public final Throwable exception;

    public FutureFailure(Throwable exception) {
        this.exception = exception;
    }
}
