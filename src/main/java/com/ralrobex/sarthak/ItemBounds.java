/*
 * Mutable pair of coordinates, both zero until set.
 */
package com.ralrobex.sarthak;

/**
 * The left and top of an item at one point of a layout.
 */
public class ItemBounds {
    public int left;
    public int top;
}
