package com.ralrobex.sarthak;

/**
 * Holds one value.
 */
public interface zv {
    Object getValue();
}
