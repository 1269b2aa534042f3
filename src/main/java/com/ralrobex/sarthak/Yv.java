package com.ralrobex.sarthak;

/**
 * Makes a loader for a fragment store.
 */
public interface Yv {
    Xv createLoader(FragmentStore store);
}
