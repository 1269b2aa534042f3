package com.ralrobex.sarthak;

/**
 * Marks a drawable that wraps another one.
 */
public interface DrawableWrapperBase {
}
