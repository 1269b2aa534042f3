/*
 * Single getter that returns one held value as a plain Object.
 */
package com.ralrobex.sarthak;

/**
 * Holds one value.
 */
public interface ValueHolder {
    Object getValue();
}
