/*
 * Single factory method that maps a FragmentStore to a StoreLoader.
 */
package com.ralrobex.sarthak;

/**
 * Makes a loader for a fragment store.
 */
public interface StoreLoaderFactory {
    StoreLoader createLoader(FragmentStore store);
}
