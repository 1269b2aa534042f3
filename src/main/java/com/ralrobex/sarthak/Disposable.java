/*
 * Single-method contract for releasing whatever a handle holds.
 */
package com.ralrobex.sarthak;

/**
 * A handle that releases what it holds when disposed.
 */
public interface Disposable {
    void dispose();
}
