/*
 * Database callback that ends an activity sync once a request removal finishes.
 */
package com.ralrobex.sarthak;

/**
 * Kind 20: the database callback after a synced activity request is removed; the sync held by the
 * owning ResponseHandler is then finished. Kind 28 (and InsetsControllerHolder) holds the window insets controller of a
 * view.
 */
public class SyncedRequestCallback implements DataLoadCallback {
    public final Object owner;
    public final int kind;

    public SyncedRequestCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // Success and error both finish the sync, so it ends whatever the delete did.
        finishSync();
    }

    @Override
    public void onError(Exception e) {
        finishSync();
    }

    private void finishSync() {
        // Only kind 20 acts. owner must then be a ResponseHandler whose payload is an
        // ActivitySync, or the casts throw; other kinds do nothing.
        if (kind == 20) {
            ((ActivitySync) ((ResponseHandler) owner).payload).callback.onFinished();
        }
    }
}
