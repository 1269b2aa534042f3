/*
 * Declares the hooks for an androidx ActionMode: creating and preparing it with its Menu, handling
 * a clicked MenuItem, and tearing it down.
 */
package com.ralrobex.sarthak;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

/** Callbacks for an action mode's lifecycle and menu. */
public interface ActionModeCallback {
  boolean onCreateActionMode(ActionMode mode, Menu menu);

  boolean onPrepareActionMode(ActionMode mode, Menu menu);

  boolean onActionItemClicked(ActionMode mode, MenuItem item);

  void onDestroyActionMode(ActionMode mode);
}
