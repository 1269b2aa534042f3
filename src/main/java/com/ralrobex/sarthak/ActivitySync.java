/*
 * Bundles the three values a stored-request sync carries; they are final once built, and the list
 * is kept by reference, so changes made through other holders show through.
 */
package com.ralrobex.sarthak;

import java.util.List;

/**
 * A sync of the stored activity requests: the presenter, the queued requests and the listener
 * told when the sync is over.
 */
public final class ActivitySync {
    public final ActivityPresenter presenter;
    public final List requests;
    public final FinishListener callback;

    public ActivitySync(ActivityPresenter presenter, List requests, FinishListener callback) {
        this.presenter = presenter;
        this.requests = requests;
        this.callback = callback;
    }

    public interface FinishListener {
        void onFinished();
    }
}
