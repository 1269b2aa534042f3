/*
 * Callers read a key one position at a time through keyAt(index).
 */
package com.ralrobex.sarthak;

/**
 * A key made of int positions.
 */
public interface KeyResolver {
    int keyAt(int index);
}
