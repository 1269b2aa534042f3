/*
 * Receives the outcome of a background database task, either its result or the exception it
 * raised.
 */
package com.ralrobex.sarthak;

/**
 * Result of a database task. BaseTask calls exactly one of the two methods, on the main thread.
 */
public interface DataLoadCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
