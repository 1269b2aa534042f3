/*
 * Mutable record of a request waiting on a client connection. It holds whether it was cancelled,
 * the failure that ended it and the last suspension cause reported.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.common.ConnectionResult;

/**
 * A request waiting on a client connection. fail records the result that ended it.
 */
public class PendingRequest {
    public boolean cancelled;
    public ConnectionResult failure;
    /**
     * Stays -1 until onConnectionSuspended is first called.
     */
    public int suspendedCause = -1;

    public void fail(ConnectionResult result) {
        this.failure = result;
    }

    public void onConnectionSuspended(int cause) {
        this.suspendedCause = cause;
    }
}
