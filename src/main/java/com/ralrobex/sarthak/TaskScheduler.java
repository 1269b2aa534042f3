package com.ralrobex.sarthak;

/**
 * Queue of tasks run on a looper.
 */
public interface TaskScheduler {
}
