package com.ralrobex.sarthak;

/**
 * Something a dependency node notifies when it resolves.
 */
public interface Dependency {
}
