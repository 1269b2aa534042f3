/*
 * Holds runnables in an ArrayDeque; capacity only sizes it at first, and it grows past that.
 */
package com.ralrobex.sarthak;

import java.util.ArrayDeque;

/**
 * Task queue with an initial capacity.
 */
public final class TaskQueue implements TaskScheduler {
    public final ArrayDeque<Runnable> tasks;

    public TaskQueue(int capacity) {
        this.tasks = new ArrayDeque<>(capacity);
    }
}
