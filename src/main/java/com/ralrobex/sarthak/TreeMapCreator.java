/*
 * Instance factory that stores only its kind, fixed at construction.
 */
package com.ralrobex.sarthak;

/**
 * Instance factory for a default collection or map type, chosen by kind.
 */
public final class TreeMapCreator implements InstanceFactory {
    public final int kind;

    public TreeMapCreator(int kind) {
        this.kind = kind;
    }
}
