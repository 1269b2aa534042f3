/*
 * Records that a connection was made; the nested Factory makes the instances.
 */
package com.ralrobex.sarthak;

/**
 * Told when a ConnectionCallbacksImpl has connected.
 */
public class SignInClient {
    public boolean connected;

    /**
     * Only sets connected. The callbacks argument is not read, and nothing here clears the flag.
     */
    public void notifyConnected(ConnectionCallbacksImpl callbacks) {
        this.connected = true;
    }

    /**
     * The default factory: a plain SignInClient for every caller.
     */
    public static final class Factory implements ClientFactory {
        @Override
        public final SignInClient create(ConnectionCallbacksImpl callbacks) {
            return new SignInClient();
        }
    }
}
