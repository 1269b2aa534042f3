package com.ralrobex.sarthak;

/**
 * Only destroy has an effect; start and stop do nothing.
 */
public final class LifecycleCleanup implements LifecycleEventListener {
    public final com.bumptech.glide.manager.a manager;
    public final androidx.lifecycle.a lifecycle;

    public LifecycleCleanup(com.bumptech.glide.manager.a manager, androidx.lifecycle.a lifecycle) {
        this.manager = manager;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // Removes this lifecycle from manager.a so the manager stops holding it after destroy.
        this.manager.a.remove(this.lifecycle);
    }
}
