/*
 * Wraps the throwable of a failed call so a continuation can be resumed with it as an ordinary
 * value.
 */
package com.ralrobex.sarthak;

/**
 * The value a continuation is resumed with when the call failed.
 */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
