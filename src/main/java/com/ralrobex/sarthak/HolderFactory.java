package com.ralrobex.sarthak;

/**
 * Single-method factory; createHolder returns an untyped holder that callers must cast.
 */
public interface HolderFactory {
    Object createHolder();
}
