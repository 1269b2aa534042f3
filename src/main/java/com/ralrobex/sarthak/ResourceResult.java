package com.ralrobex.sarthak;

/**
 * How a resource is encoded.
 */
public enum ResourceResult {
    SOURCE,
    TRANSFORMED,
    NONE
}
