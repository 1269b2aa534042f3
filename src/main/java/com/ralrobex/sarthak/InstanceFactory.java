package com.ralrobex.sarthak;

/**
 * Creates instances of one type.
 */
public interface InstanceFactory {
}
