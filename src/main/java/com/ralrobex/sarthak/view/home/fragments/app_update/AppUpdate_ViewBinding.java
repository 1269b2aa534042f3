/*
 * Connects AppUpdate's version label and update button to the inflated layout. Both lookups are
 * required, so ButterKnife throws if either id is missing; button clicks go to a ClickDispatcher
 * holding the fragment with index 0.
 */
package com.ralrobex.sarthak.view.home.fragments.app_update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.R;

public class AppUpdate_ViewBinding implements Unbinder {
  public AppUpdate_ViewBinding(AppUpdate fragment, View source) {
    fragment.newAppVersion = Utils.findRequiredViewAsType(source, R.id.newAppVersion, "field 'newAppVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnUpdateNow, "method 'showAppOnPlayStore'");
    view.setOnClickListener(new ClickDispatcher(fragment, 0));
  }

  /**
   * Nothing is released, so the fragment keeps its view reference.
   */
  @Override
  public void unbind() {
  }
}
