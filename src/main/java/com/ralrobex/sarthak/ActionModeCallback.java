package com.ralrobex.sarthak;

import android.view.Menu;
import android.view.MenuItem;

/** Callbacks for an action mode's lifecycle and menu. */
public interface ActionModeCallback {
  boolean onCreateActionMode(ActionModeHandle mode, Menu menu);

  /**
   * Unlike onCreateActionMode, this receives a MenuRef rather than the platform Menu.
   */
  boolean onPrepareActionMode(ActionModeHandle mode, MenuRef menu);

  boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

  void onDestroyActionMode(ActionModeHandle mode);
}
