/*
 * Each constructor fills exactly one delivery route: the Looper form leaves executor null and the
 * Executor form leaves looper null, so readers tell them apart by which field is non-null. The
 * constructors take their arguments in different orders, looper first versus executor last, which
 * matters when switching between them.
 */
package com.ralrobex.sarthak;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A listener with its type, delivered either on a Looper or through an Executor.
 */
public class ListenerHandle {
    public final Looper looper;
    public final Executor executor;
    public final Object listener;
    public final String listenerType;

    public ListenerHandle(Looper looper, Object listener, String listenerType) {
        this.looper = looper;
        this.executor = null;
        this.listener = listener;
        this.listenerType = listenerType;
    }

    public ListenerHandle(Object listener, String listenerType, Executor executor) {
        this.looper = null;
        this.executor = executor;
        this.listener = listener;
        this.listenerType = listenerType;
    }
}
