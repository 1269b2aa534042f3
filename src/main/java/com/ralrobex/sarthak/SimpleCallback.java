/*
 * Callback that does nothing on either outcome.
 */
package com.ralrobex.sarthak;

/**
 * Database callback for a write whose result nobody waits for.
 */
public final class SimpleCallback implements DataLoadCallback {
    /**
     * kind is stored, but neither callback reads it, so all kinds behave alike.
     */
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(Exception e) {
    }
}
