/*
 * Unchecked wrapper, so callers need no throws clause; getCause returns the original
 * RemoteException.
 */
package com.ralrobex.sarthak;

import android.os.RemoteException;

/**
 * A RemoteException from the map service, rethrown unchecked.
 */
public class MapRemoteException extends RuntimeException {
    public MapRemoteException(RemoteException cause) {
        super(cause);
    }
}
