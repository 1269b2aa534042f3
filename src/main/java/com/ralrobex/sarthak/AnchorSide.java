/*
 * Lists the node sides; UNKNOWN comes first, with ordinal 0.
 */
package com.ralrobex.sarthak;

/**
 * Side of a widget a dependency node stands for.
 */
public enum AnchorSide {
    UNKNOWN,
    HORIZONTAL_DIMENSION,
    VERTICAL_DIMENSION,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE
}
