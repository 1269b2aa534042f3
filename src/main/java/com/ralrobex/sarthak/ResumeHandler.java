/*
 * Kotlin one-argument function object that releases a SimpleMutex for the waiter's lockOwner when
 * invoked; the cause argument is never read.
 */
package com.ralrobex.sarthak;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResumeHandler extends Lambda implements Function1 {
    public final int mode;
    public final SimpleMutex mutex;
    public final OwnedContinuation waiter;

    public ResumeHandler(SimpleMutex mutex, OwnedContinuation waiter, int mode) {
        super(1);
        this.mode = mode;
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public final Object invoke(Object cause) {
        // Mode 0 only unlocks; any other value first writes lockOwner into the mutex's owner field
        // through OWNER_UPDATER, then unlocks with that same owner.
        switch (this.mode) {
            case 0:
                this.mutex.unlock(this.waiter.lockOwner);
                return Unit.INSTANCE;
            default:
                SimpleMutex.OWNER_UPDATER.set(this.mutex, this.waiter.lockOwner);
                this.mutex.unlock(this.waiter.lockOwner);
                return Unit.INSTANCE;
        }
    }
}
