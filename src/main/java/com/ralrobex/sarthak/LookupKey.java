/*
 * Immutable wrapper around a name, fixed at construction; equals is not overridden, so keys
 * compare by identity.
 */
package com.ralrobex.sarthak;

/**
 * A key for a ValueLookup.
 */
public final class LookupKey {
    public final String name;

    public LookupKey(String name) {
        this.name = name;
    }
}
