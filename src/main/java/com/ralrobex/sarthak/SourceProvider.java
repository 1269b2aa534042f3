/*
 * Single method that supplies an object on demand and takes no argument.
 */
package com.ralrobex.sarthak;

public interface SourceProvider {
    Object get();
}
