package com.ralrobex.sarthak;

public interface PermissionResultCallback {
    void deliverPermissionResult(Object result);
}
