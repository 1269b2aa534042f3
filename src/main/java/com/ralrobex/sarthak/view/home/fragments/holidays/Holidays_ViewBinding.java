/*
 * Assigns the fragment's recyclerView and loading layout from the inflated view. It throws if
 * either id is missing or has the wrong type, and unbind leaves both references set.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class Holidays_ViewBinding implements Unbinder {
  public Holidays_ViewBinding(Holidays target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
