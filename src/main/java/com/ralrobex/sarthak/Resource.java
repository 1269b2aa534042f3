/*
 * Handle to a decoded resource; get returns the underlying object.
 */
package com.ralrobex.sarthak;

/**
 * A decoded resource.
 */
public interface Resource {
    Object get();
}
