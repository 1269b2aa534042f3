/*
 * Mutable holder of a single int, zero until set.
 */
package com.ralrobex.sarthak;

/**
 * Metadata of one emoji glyph.
 */
public class GlyphInfo {
    public int flags;
}
