package com.ralrobex.sarthak;

/**
 * Options of a decode or encode.
 */
public final class DecodeOptions {
}
