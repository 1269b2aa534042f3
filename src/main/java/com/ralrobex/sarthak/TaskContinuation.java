/*
 * Executor that runs work on the same thread.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.Executor;

/**
 * Executor that runs each command at once on the calling thread.
 */
public final class TaskContinuation implements Executor {
    public final int kind;

    public TaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Runs synchronously, so exceptions reach the caller of execute; kind is not read.
        command.run();
    }
}
