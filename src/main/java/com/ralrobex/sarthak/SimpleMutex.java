/*
 * Holds an owner reference with a check-then-clear unlock. owner is volatile and is written
 * through an atomic field updater.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Mutex whose owner field is written through OWNER_UPDATER. unlock clears the owner when it
 * matches, or when the caller passes null.
 */
public final class SimpleMutex {
    public static final AtomicReferenceFieldUpdater<SimpleMutex, Object> OWNER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SimpleMutex.class, Object.class, "owner");
    public volatile Object owner;

    public final void unlock(Object expectedOwner) {
        // Owners are compared by reference. unlock(a) with owner a clears it, unlock(b) throws and
        // leaves a as owner, and unlock(null) clears whatever is there.
        if (expectedOwner != null && expectedOwner != this.owner) {
            throw new IllegalStateException("This mutex is locked by " + this.owner + ", but " + expectedOwner + " is expected");
        }
        OWNER_UPDATER.set(this, null);
    }
}
