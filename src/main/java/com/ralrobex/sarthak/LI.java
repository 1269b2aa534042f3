package com.ralrobex.sarthak;

/**
 * Shared values.
 */
public final class LI {
    public static final Object h = new Object();

    private LI() {
    }
}
