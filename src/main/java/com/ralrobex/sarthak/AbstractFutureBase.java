/*
 * Lets threads waiting on a ResolvableFuture be woken and lets its value field be swapped
 * atomically: complete wakes all threads waiting on the future, and AtomicHelper compare-and-sets
 * through one shared updater.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Completion helpers for ResolvableFuture.
 */
public final class AbstractFutureBase {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    private AbstractFutureBase() {
    }

    public static void complete(ResolvableFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        /**
         * newUpdater checks when the class loads that ResolvableFuture has a volatile Object field
         * named value, and fails otherwise.
         */
        private static final AtomicReferenceFieldUpdater<ResolvableFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(ResolvableFuture.class, Object.class, "value");

        public boolean casValue(ResolvableFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
