/*
 * Pairs a task scheduler with a looper; MAIN is a shared instance bound to the main thread's
 * looper.
 */
package com.ralrobex.sarthak;

import android.os.Looper;

public final class MainLooperHolder {
    public static final MainLooperHolder MAIN = new MainLooperHolder(new TaskQueue(6), Looper.getMainLooper());
    public final TaskScheduler taskQueue;
    public final Looper looper;

    public MainLooperHolder(TaskQueue taskQueue, Looper looper) {
        this.taskQueue = taskQueue;
        this.looper = looper;
    }
}
