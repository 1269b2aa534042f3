/*
 * Fills MyReport's pager and tab fields from the inflated layout. Each lookup is required, so a
 * layout lacking either id fails at bind time instead of leaving a null field. unbind clears
 * nothing.
 */
package com.ralrobex.sarthak.view.home.fragments.my_report;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrobex.sarthak.R;

public class MyReport_ViewBinding implements Unbinder {
  public MyReport_ViewBinding(MyReport target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
