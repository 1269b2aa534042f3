/*
 * Holds styleable index arrays as shared constants; the private constructor keeps the class from
 * being instantiated.
 */
package com.ralrobex.sarthak;

public final class AttrIds {
    /**
     * Styleable of an emoji edit text; index 14 is its emoji-enabled flag.
     */
    public static final int[] editTextAttrs = new int[15];

    private AttrIds() {
    }
}
