/*
 * Both methods are empty, so subclasses override only the outcome they need.
 */
package com.ralrobex.sarthak;

/**
 * Told when the emoji loader finishes.
 */
public class InitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable throwable) {
    }
}
