/*
 * Stores the kind given at construction in a final field, fixed for the object's life.
 */
package com.ralrobex.sarthak;

/**
 * Instance factory for a default collection or map type, chosen by kind.
 */
public final class LinkedMapCreator implements InstanceFactory {
    public final int kind;

    public LinkedMapCreator(int kind) {
        this.kind = kind;
    }
}
