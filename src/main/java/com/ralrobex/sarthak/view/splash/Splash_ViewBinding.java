/*
 * Finds the version label in a given view tree and assigns it to the splash activity's field.
 */
package com.ralrobex.sarthak.view.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.R;

public class Splash_ViewBinding implements Unbinder {
  public Splash_ViewBinding(Splash target, View source) {
    // The optional lookup leaves the field null rather than throwing if the view is absent.
    target.versionCode = Utils.findOptionalViewAsType(source, R.id.versionCode, "field 'versionCode'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
