package com.ralrobex.sarthak;

/**
 * Supplies a value on demand.
 */
public interface Provider {
    Object get();
}
