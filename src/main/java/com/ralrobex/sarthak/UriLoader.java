/*
 * Model loader that holds the UriFetcherFactory it was built with.
 */
package com.ralrobex.sarthak;

public final class UriLoader implements ModelLoaderRef {
    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
