package com.ralrobex.sarthak;

/**
 * A result callback posted to a client's handler.
 */
public interface ResultCallback {
}
