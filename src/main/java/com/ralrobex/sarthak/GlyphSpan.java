/*
 * Immutable link from a span to its glyph metadata, fixed at construction.
 */
package com.ralrobex.sarthak;

/**
 * Span that marks a range of text as one emoji glyph.
 */
public class GlyphSpan {
    public final GlyphInfo metadata;

    public GlyphSpan(GlyphInfo metadata) {
        this.metadata = metadata;
    }
}
