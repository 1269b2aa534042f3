/*
 * Callback that receives either a result or the exception that took its place.
 */
package com.ralrobex.sarthak;

/**
 * A result, or the failure that replaced it.
 */
public interface ResultListener {
    void onResult(Object result);

    void onFailure(Exception exception);
}
