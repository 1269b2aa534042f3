/*
 * A HashMap built through its capacity constructor; capacity sizes the initial table and is not a
 * limit.
 */
package com.ralrobex.sarthak;

import java.util.HashMap;

/**
 * A map sized for the given number of entries.
 */
public final class MapCreator extends HashMap<Object, Object> {
    public MapCreator(int capacity) {
        super(capacity);
    }
}
