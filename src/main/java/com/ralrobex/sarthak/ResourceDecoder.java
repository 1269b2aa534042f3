package com.ralrobex.sarthak;

/**
 * Decodes a resource.
 */
public interface ResourceDecoder {
}
