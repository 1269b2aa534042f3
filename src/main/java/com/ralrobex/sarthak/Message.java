package com.ralrobex.sarthak;

/**
 * An encodable message.
 */
public interface Message {
}
