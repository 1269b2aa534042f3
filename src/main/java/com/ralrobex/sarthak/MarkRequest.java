/*
 * Pairs a mark in flight with the presenter that sent it and its user, both fixed at construction.
 */
package com.ralrobex.sarthak;

/**
 * A mark on its way to the server: the presenter that sent it and the user it is for.
 */
public final class MarkRequest {
    public final Object presenter;
    public final Object user;

    public MarkRequest(Object presenter, Object user) {
        this.presenter = presenter;
        this.user = user;
    }
}
