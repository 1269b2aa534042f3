/*
 * Holds the TaskDispatcher whose pending results are to be released.
 */
package com.ralrobex.sarthak;

/**
 * Releases the pending results a dispatcher holds.
 */
public final class ResultReleaser {
    public final TaskDispatcher dispatcher;

    public ResultReleaser(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
