/*
 * State for a reference-counted binding to a remote service. It holds a lock over the queue of
 * tasks waiting for the service, a user counter, the connection, the bound interface, a bound flag
 * and a death recipient. cleanup empties the waiting queue while holding the lock.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference-counted binding to a remote service. ServiceUnbindTask releases it and unlinks its
 * death recipient.
 */
public final class ServiceConnectionHelper {
    public final Context context;
    public final LoggerFactory logger;
    /**
     * Guards pendingTasks; any code that touches that list should hold this same lock.
     */
    public final Object lock = new Object();
    /**
     * Counts the current users of the binding.
     */
    public final AtomicInteger refCount = new AtomicInteger();
    public final List pendingTasks = new ArrayList();
    public final IBinder.DeathRecipient deathRecipient;
    public ServiceConnection serviceConnection;
    public IInterface service;
    public boolean bound;

    public ServiceConnectionHelper(Context context, LoggerFactory logger, IBinder.DeathRecipient deathRecipient) {
        this.context = context;
        this.logger = logger;
        this.deathRecipient = deathRecipient;
    }

    /**
     * Drops the tasks still waiting for the service.
     */
    public final void cleanup() {
        // Clearing under the lock keeps the wipe from interleaving with other code that adds or
        // runs tasks while holding the same lock.
        synchronized (this.lock) {
            this.pendingTasks.clear();
        }
    }
}
