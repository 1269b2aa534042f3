package com.ralrobex.sarthak;

/**
 * A loader made by a LoaderFactory.
 */
public interface ModelLoaderRef {
}
