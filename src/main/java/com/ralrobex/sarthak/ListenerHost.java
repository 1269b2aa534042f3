/*
 * filter gets each found range of source with its GlyphInfo; getSpannable then returns the text.
 */
package com.ralrobex.sarthak;

/**
 * Receives the glyph ranges found while scanning text for emoji, and hands back the text with
 * spans added.
 */
public interface ListenerHost {
    Object getSpannable();

    boolean filter(CharSequence source, int start, int end, GlyphInfo metadata);
}
