/*
 * Toolbar subclass that exposes its registered menu providers and its own item listener as fields.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for a toolbar with its registered menu providers and its own menu item listener readable.
 */
public class MenuToolbar extends Toolbar {
    /**
     * Copy-on-write, so a loop over the providers keeps its snapshot even if entries are added or
     * removed during it.
     */
    public final CopyOnWriteArrayList<MenuProviderEntry> menuProviders = new CopyOnWriteArrayList<>();
    public ToolbarMenuListener menuItemListener;

    public MenuToolbar(Context context) {
        super(context);
    }
}
