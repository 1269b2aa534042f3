/*
 * Enum singleton executor backed by one cached thread pool, which starts threads as needed and
 * reuses idle ones.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared background executor.
 */
public enum TaskExecutor implements Executor {
    INSTANCE;

    private final ExecutorService service = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
