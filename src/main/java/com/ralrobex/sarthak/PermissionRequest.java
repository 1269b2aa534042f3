/*
 * Immutable pair of the requester's name and the code that identifies the permission result.
 */
package com.ralrobex.sarthak;

/**
 * A pending permission request: who asked and with which code.
 */
public final class PermissionRequest {
    public final String who;
    public final int requestCode;

    public PermissionRequest(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
