/*
 * Non-instantiable holder; the private constructor blocks creation.
 */
package com.ralrobex.sarthak;

/**
 * Key under which an entry's value is stored.
 */
public final class EntryKey {
    private EntryKey() {
    }
}
