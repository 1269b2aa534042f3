/*
 * Holds one connection, typed as Object and fixed at construction.
 */
package com.ralrobex.sarthak;

/**
 * Holds the ServiceConnectionHelper whose death recipient ServiceUnbindTask unlinks.
 */
public final class UnlinkHolder {
    public final Object connection;

    public UnlinkHolder(Object connection) {
        this.connection = connection;
    }
}
