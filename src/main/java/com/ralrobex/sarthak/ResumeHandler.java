package com.ralrobex.sarthak;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Mode 0 simply unlocks for the recorded owner. Other modes first write that owner into the
 * mutex's owner field and then unlock, so the unlock matches. The throwable argument is ignored.
 */
public final class ResumeHandler extends Lambda implements Function1 {
    public final int mode;
    public final SimpleMutex owner;
    public final OwnedContinuation state;

    public ResumeHandler(SimpleMutex lifecycleOwner, OwnedContinuation lifecycleObserver, int i) {
        super(1);
        this.mode = i;
        this.owner = lifecycleOwner;
        this.state = lifecycleObserver;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.mode) {
            case 0:
                this.owner.unlock(this.state.lockOwner);
                return Unit.INSTANCE;
            default:
                AtomicReferenceFieldUpdater updater = SimpleMutex.OWNER_UPDATER;
                updater.set(this.owner, this.state.lockOwner);
                this.owner.unlock(this.state.lockOwner);
                return Unit.INSTANCE;
        }
    }
}
