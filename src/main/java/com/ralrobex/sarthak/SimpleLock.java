/*
 * Holds a kind and a raw-typed HashMap, so any keys and values go in without type checks.
 */
package com.ralrobex.sarthak;

import java.util.HashMap;
import java.util.Map;

/**
 * A lock that also keeps a map of entries; kind selects the variant.
 */
public class SimpleLock {
    public final int kind;
    public final Map entries = new HashMap();

    public SimpleLock(int kind) {
        this.kind = kind;
    }
}
