package com.ralrobex.sarthak;

/**
 * A loader over an AssignedActivityCallback.
 */
public final class Yo implements Xv {
    public final AssignedActivityCallback callback;

    public Yo(AssignedActivityCallback callback) {
        this.callback = callback;
    }
}
