package com.ralrobex.sarthak;

import android.view.Menu;
import android.view.MenuItem;

/** Callbacks for an action mode's lifecycle and menu. */
public interface ActionModeCallback {
  boolean onCreateActionMode(ActionModeBase mode, Menu menu);

  boolean onPrepareActionMode(ActionModeBase mode, Menu menu);

  boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

  void onDestroyActionMode(ActionModeBase mode);
}
