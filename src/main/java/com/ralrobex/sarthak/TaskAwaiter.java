/*
 * Pairs an InstallationTask with a result slot and a done flag, which start as null and false.
 */
package com.ralrobex.sarthak;

/**
 * Waits on an InstallationTask; DelegatingCallback hands it the outcome.
 */
public final class TaskAwaiter {
    public final InstallationTask task;
    public Object result;
    public boolean done;

    public TaskAwaiter(InstallationTask task) {
        this.task = task;
    }
}
