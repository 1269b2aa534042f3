/*
 * Wraps one AssignedActivityCallback, fixed at construction, so it can be passed where a
 * StoreLoader is expected.
 */
package com.ralrobex.sarthak;

/**
 * A loader over an AssignedActivityCallback.
 */
public final class AssignedActivityLoader implements StoreLoader {
    public final AssignedActivityCallback callback;

    public AssignedActivityLoader(AssignedActivityCallback callback) {
        this.callback = callback;
    }
}
