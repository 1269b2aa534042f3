/*
 * Static, mutable slot for a fallback delay scheduler, shared across the process.
 */
package com.ralrobex.sarthak;

/**
 * Holds the scheduler used when the context provides none.
 */
public final class DefaultDelays {
    public static DelayScheduler scheduler;

    private DefaultDelays() {
    }
}
