package com.ralrobex.sarthak;

/**
 * Shared values.
 */
public final class SharedValues {
    public static final Object h = new Object();

    private SharedValues() {
    }
}
