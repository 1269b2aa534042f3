/*
 * Single keyed lookup in which both the key and the result are plain Objects.
 */
package com.ralrobex.sarthak;

/**
 * Looks a value up by key.
 */
public interface ValueLookup {
    Object getOptional(Object key);
}
