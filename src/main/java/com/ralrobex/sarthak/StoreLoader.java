package com.ralrobex.sarthak;

/**
 * A loader made by a StoreLoaderFactory.
 */
public interface StoreLoader {
}
