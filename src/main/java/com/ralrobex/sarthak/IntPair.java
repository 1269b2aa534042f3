/*
 * Immutable holder of two int values that implements Pair.
 */
package com.ralrobex.sarthak;

public final class IntPair implements Pair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
