/*
 * Binds every view of the attendance screen to the fragment: the notifier area, the message, name
 * and month labels, the progress bar, the retry layout, the calendar grid and the shift radio
 * group. Each lookup is required and type-checked, so a missing id or wrong view class throws with
 * the field named in the message.
 */
package com.ralrobex.sarthak.view.home.fragments.attendance;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.ClickDispatcher;
import com.ralrobex.sarthak.R;

public class Attendance_ViewBinding implements Unbinder {
  public Attendance_ViewBinding(Attendance fragment, View source) {
    fragment.notifierView = Utils.findRequiredViewAsType(source, R.id.notifierView, "field 'notifierView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.message, "field 'message'");
    fragment.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name'");
    fragment.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.month, "field 'monthYear'");
    fragment.monthYear = Utils.castView(view, R.id.month, "field 'monthYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    fragment.progress = Utils.castView(view, R.id.progress, "field 'progress'", ProgressBar.class);
    // The retry view is stored in its field and also gets a click listener, a ClickDispatcher
    // holding the fragment with index 1; the lookup's description names the retry method.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
    fragment.retry = Utils.castView(view, R.id.retry, "field 'retry'", LinearLayout.class);
    view.setOnClickListener(new ClickDispatcher(fragment, 1));
    view = Utils.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    fragment.mGridView = Utils.castView(view, R.id.gridview, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.radioGroupShift, "field 'radioGroupShift'");
    fragment.radioGroupShift = Utils.castView(view, R.id.radioGroupShift, "field 'radioGroupShift'", RadioGroup.class);
  }

  /**
   * Unbinding leaves every field as it is.
   */
  @Override
  public void unbind() {
  }
}
