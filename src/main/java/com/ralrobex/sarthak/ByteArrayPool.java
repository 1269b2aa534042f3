/*
 * Arrays are borrowed by size and element class and handed back with put.
 */
package com.ralrobex.sarthak;

/**
 * Pool of reusable arrays.
 */
public interface ByteArrayPool {
    Object get(int size, Class arrayClass);

    void put(Object array);
}
