/*
 * Exposes an ActionMenuView's item click handler and menu callback as plain fields. Only the
 * context constructor exists, and nothing here sets the fields.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

/**
 * Stands for an action menu view with its item click handler and menu callback readable.
 */
public class MenuBarView extends ActionMenuView {
    public MenuItemClickHandler menuItemClickHandler;
    public MenuBuilder.Callback menuCallback;

    public MenuBarView(Context context) {
        super(context);
    }
}
