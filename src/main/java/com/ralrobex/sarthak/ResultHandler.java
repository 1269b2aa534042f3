/*
 * Routes a connection failure to the pending request its owner keeps under this handler's client
 * key. The failure is remembered even when no request is waiting.
 */
package com.ralrobex.sarthak;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives connection failures for one client key; its owner keeps the pending requests by key.
 */
public class ResultHandler {
    public final Owner owner;
    public final Object clientKey;
    public ConnectionResult lastFailure;

    public ResultHandler(Owner owner, Object clientKey) {
        this.owner = owner;
        this.clientKey = clientKey;
    }

    public void handleFailure(ConnectionResult result) {
        // Stored first, so the failure stays readable even when no request is registered under the
        // key.
        this.lastFailure = result;
        // The lookup uses the key's equals and hashCode. A stored value must be a PendingRequest,
        // or the cast throws.
        PendingRequest request = (PendingRequest) this.owner.pendingRequests.get(this.clientKey);
        if (request != null) {
            request.fail(result);
        }
    }

    /**
     * Pending requests by client key.
     */
    public static final class Owner {
        /**
         * Values must be PendingRequest objects, since handleFailure casts them.
         */
        public final Map pendingRequests = new HashMap();
    }
}
