package com.ralrobex.sarthak;

/**
 * A call whose result arrives later.
 */
public interface RemoteCall {
}
