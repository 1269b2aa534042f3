/*
 * Immutable holder of the kind that picks which type gets created.
 */
package com.ralrobex.sarthak;

/**
 * Instance factory for a default collection or map type, chosen by kind.
 */
public final class HashSetCreator implements InstanceFactory {
    public final int kind;

    public HashSetCreator(int kind) {
        this.kind = kind;
    }
}
