/*
 * An immutable holder whose owner object is set once, at construction.
 */
package com.ralrobex.sarthak;

/**
 * A waiter for a SimpleMutex, remembering the owner it will lock for.
 */
public final class OwnedContinuation {
    public final Object lockOwner;

    public OwnedContinuation(Object lockOwner) {
        this.lockOwner = lockOwner;
    }
}
