/*
 * Every task shares one single-thread executor, so a slow job delays all later ones. Both success
 * and failure are posted through one lazily built main-looper Handler.
 */
package com.ralrobex.sarthak;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A database job. execute() runs doInBackground on the shared database thread (the database
 * refuses work on the main thread) and hands its result, or the exception it threw, to the
 * callback on the main thread. Jobs run one at a time in the order they were started.
 */
public abstract class BaseTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "database-task");
        // A daemon thread does not keep the process alive when only queued database work remains.
        thread.setDaemon(true);
        return thread;
    });
    private static Handler mainHandler;

    public final DataLoadCallback callback;

    public BaseTask(DataLoadCallback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground() throws Exception;

    public final void execute() {
        EXECUTOR.execute(() -> {
            try {
                Object result = doInBackground();
                deliver(() -> callback.onSuccess(result));
            } catch (Exception e) {
                deliver(() -> callback.onError(e));
            }
        });
    }

    /**
     * Synchronized so the Handler is created exactly once, even if delivery ever comes from more
     * than one thread.
     */
    private static synchronized void deliver(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
