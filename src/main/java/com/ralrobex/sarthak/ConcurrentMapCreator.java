/*
 * Holds only the kind number that selects the collection type; the class adds nothing beyond it.
 */
package com.ralrobex.sarthak;

/**
 * Instance factory for a default collection or map type, chosen by kind.
 */
public final class ConcurrentMapCreator implements InstanceFactory {
    public final int kind;

    public ConcurrentMapCreator(int kind) {
        this.kind = kind;
    }
}
