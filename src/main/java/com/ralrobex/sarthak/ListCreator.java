/*
 * Same shape as LinkedMapCreator: a final kind set once by the constructor.
 */
package com.ralrobex.sarthak;

/**
 * Instance factory for a default collection or map type, chosen by kind.
 */
public final class ListCreator implements InstanceFactory {
    public final int kind;

    public ListCreator(int kind) {
        this.kind = kind;
    }
}
