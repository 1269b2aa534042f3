package com.ralrobex.sarthak;

/**
 * Told when a ChainedUpdate has finished its list or stopped at a failure. Owner and value are
 * the caller's (MultiRoleHandler and the user for kind 5).
 */
public class ProfileUpdateCallback {
    public final Object owner;
    public final Object value;
    public final int kind;
    public boolean finished;
    public boolean failed;

    public ProfileUpdateCallback(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    public void onSuccess() {
        finished = true;
    }

    public void onError() {
        failed = true;
    }
}
