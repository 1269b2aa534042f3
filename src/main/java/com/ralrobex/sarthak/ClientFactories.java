/*
 * A single shared SignInClient.Factory instance, created when the class is loaded.
 */
package com.ralrobex.sarthak;

/**
 * Holds the factory ConnectionCallbacksImpl uses by default.
 */
public abstract class ClientFactories {
    public static final ClientFactory defaultFactory = new SignInClient.Factory();
}
