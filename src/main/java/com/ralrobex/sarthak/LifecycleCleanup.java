/*
 * Glide lifecycle listener that ignores start and stop, and on destroy removes its lifecycle's
 * entry from the retriever's lifecycle map.
 */
package com.ralrobex.sarthak;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.LifecycleRequestManagerRetriever;

public final class LifecycleCleanup implements LifecycleListener {
    public final LifecycleRequestManagerRetriever manager;
    public final Lifecycle lifecycle;

    public LifecycleCleanup(LifecycleRequestManagerRetriever manager, Lifecycle lifecycle) {
        this.manager = manager;
        this.lifecycle = lifecycle;
    }

    /**
     * Start and stop need no work here; only destroy changes state.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // Removes this lifecycle from the manager's map so it stops holding it after destroy.
        this.manager.lifecycleToRequestManager.remove(this.lifecycle);
    }
}
