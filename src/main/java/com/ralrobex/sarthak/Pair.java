package com.ralrobex.sarthak;

/**
 * Marker for pair types such as IntPair; it declares no members.
 */
public interface Pair {
}
