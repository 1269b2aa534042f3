/*
 * Single-method factory: given the ConnectionCallbacksImpl, it returns the SignInClient built for
 * it.
 */
package com.ralrobex.sarthak;

/**
 * Builds the sign-in client for a ConnectionCallbacksImpl.
 */
public interface ClientFactory {
    SignInClient create(ConnectionCallbacksImpl callbacks);
}
