/*
 * One method: given an ItemRepository, return the ModelLoaderRef built for it.
 */
package com.ralrobex.sarthak;

/**
 * Builds a loader for the registry it is given.
 */
public interface LoaderFactory {
    ModelLoaderRef createFor(ItemRepository repository);
}
