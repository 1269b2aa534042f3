/*
 * Immutable holder: the value is fixed at construction and may be null.
 */
package com.ralrobex.sarthak;

/**
 * An entry carrying one value.
 */
public class KeyedEntry {
    public final Object value;

    public KeyedEntry(Object value) {
        this.value = value;
    }
}
