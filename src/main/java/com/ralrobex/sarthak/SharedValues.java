/*
 * Holds PLACEHOLDER, a single shared Object; the private constructor stops any instances.
 */
package com.ralrobex.sarthak;

/**
 * Shared values.
 */
public final class SharedValues {
    public static final Object PLACEHOLDER = new Object();

    private SharedValues() {
    }
}
