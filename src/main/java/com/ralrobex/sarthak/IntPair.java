package com.ralrobex.sarthak;

/**
 * Immutable pair of two int values; both fields are final.
 */
public final class IntPair implements Pair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
