/*
 * Called once to resume work with a call's result.
 */
package com.ralrobex.sarthak;

/**
 * Resumed once with a call's outcome: the response, or a ResultFailure.
 */
public interface CallContinuation {
    void resumeWith(Object result);
}
