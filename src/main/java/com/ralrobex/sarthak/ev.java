package com.ralrobex.sarthak;

/**
 * Receives the result of a queued step.
 */
public interface ev {
    void onResult(Object result);
}
