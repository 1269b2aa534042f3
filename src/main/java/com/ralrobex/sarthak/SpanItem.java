/*
 * Mutable record of one adapter position; position defaults to 0.
 */
package com.ralrobex.sarthak;

/**
 * A full-span item of the staggered grid lookup, kept by adapter position.
 */
public class SpanItem {
    public int position;
}
