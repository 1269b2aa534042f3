/*
 * Abstract base with one hook, postCallback, that each subclass implements.
 */
package com.ralrobex.sarthak;

/**
 * Base of clients whose callbacks are posted to their own thread.
 */
public abstract class GmsClient {
    public abstract void postCallback(ResultCallback callback);
}
