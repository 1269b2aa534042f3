/*
 * Immutable pair of a component registrar's class name and a kind number.
 */
package com.ralrobex.sarthak;

/**
 * Provides one component registrar by class name.
 */
public final class RegistrarProvider {
    public final String className;
    public final int kind;

    public RegistrarProvider(String className, int kind) {
        this.className = className;
        this.kind = kind;
    }
}
