/*
 * Immutable holder of the kind number chosen at construction.
 */
package com.ralrobex.sarthak;

/**
 * Kind 12 is the factory of the database open helper.
 */
public final class HelperFactory {
    public final int kind;

    public HelperFactory(int kind) {
        this.kind = kind;
    }
}
