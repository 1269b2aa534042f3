/*
 * Holds one menu provider, fixed at construction, whose onMenuItemSelected reports whether it
 * consumed the selected item.
 */
package com.ralrobex.sarthak;

import android.view.MenuItem;

/**
 * A registered menu provider.
 */
public class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    /**
     * Handles a selected menu item; true when consumed.
     */
    public interface Provider {
        boolean onMenuItemSelected(MenuItem item);
    }
}
