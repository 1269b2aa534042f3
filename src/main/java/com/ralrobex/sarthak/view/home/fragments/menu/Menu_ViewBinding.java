/*
 * Binds Menu's views and click handlers. The constructor looks up each required view in the
 * inflated layout, casts it into the matching Menu field and attaches a ClickListener carrying the
 * target fragment and an index. ButterKnife.bind in Menu.onViewCreated finds this class by its
 * name, so the constructor runs once per created view and must finish before Menu touches any
 * bound field. Ten views get listeners, with indices 1 to 9 and 0.
 */
package com.ralrobex.sarthak.view.home.fragments.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrobex.sarthak.ClickListener;
import com.ralrobex.sarthak.R;

public class Menu_ViewBinding implements Unbinder {
  public Menu_ViewBinding(Menu target, View source) {
    // findRequiredViewAsType looks up and casts in one call; the other fields use findRequiredView
    // followed by castView, which gives the same result.
    target.checkInLayout = Utils.findRequiredViewAsType(source, R.id.checkInLayout, "field 'checkInLayout'", RelativeLayout.class);
    target.checkIn = Utils.castView(Utils.findRequiredView(source, R.id.checkin, "field 'checkIn'"), R.id.checkin, "field 'checkIn'", TextView.class);
    target.checkout = Utils.castView(Utils.findRequiredView(source, R.id.checkout, "field 'checkout'"), R.id.checkout, "field 'checkout'", TextView.class);
    // The description string names both the field and the click method, so a missing id reports
    // both in ButterKnife's error.
    View viewMarkAttendance = Utils.findRequiredView(source, R.id.mark_attendance, "field 'markAttendanceView' and method 'markAttendance'");
    target.markAttendanceView = Utils.castView(viewMarkAttendance, R.id.mark_attendance, "field 'markAttendanceView'", CardView.class);
    // The index keeps each of the ten listeners distinct; this view's description string names
    // markAttendance.
    viewMarkAttendance.setOnClickListener(new ClickListener(target, 1));
    View viewAssignedActivity = Utils.findRequiredView(source, R.id.assigned_activity, "field 'assignedActivity' and method 'assignedActivity'");
    target.assignedActivity = Utils.castView(viewAssignedActivity, R.id.assigned_activity, "field 'assignedActivity'", CardView.class);
    viewAssignedActivity.setOnClickListener(new ClickListener(target, 2));
    View viewMyReport = Utils.findRequiredView(source, R.id.myReport, "field 'myReport' and method 'myReport'");
    target.myReport = Utils.castView(viewMyReport, R.id.myReport, "field 'myReport'", CardView.class);
    viewMyReport.setOnClickListener(new ClickListener(target, 3));
    View viewChangePassword = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(viewChangePassword, R.id.change_password, "field 'changePassword'", CardView.class);
    viewChangePassword.setOnClickListener(new ClickListener(target, 4));
    View viewMyTeam = Utils.findRequiredView(source, R.id.my_team, "field 'myTeam' and method 'myTeam'");
    target.myTeam = Utils.castView(viewMyTeam, R.id.my_team, "field 'myTeam'", CardView.class);
    viewMyTeam.setOnClickListener(new ClickListener(target, 5));
    target.assignedActivityBadgeLayout = Utils.castView(Utils.findRequiredView(source, R.id.assignedActivityBadgeLayout, "field 'assignedActivityBadgeLayout'"), R.id.assignedActivityBadgeLayout, "field 'assignedActivityBadgeLayout'", LinearLayout.class);
    target.assignedActivityCount = Utils.castView(Utils.findRequiredView(source, R.id.assignedActivityCount, "field 'assignedActivityCount'"), R.id.assignedActivityCount, "field 'assignedActivityCount'", TextView.class);
    target.radioGroupShift = Utils.castView(Utils.findRequiredView(source, R.id.radioGroupShift, "field 'radioGroupShift'"), R.id.radioGroupShift, "field 'radioGroupShift'", RadioGroup.class);
    // The views below have no Menu field, so one local variable is reused for each and only its
    // listener is kept.
    View view;
    view = Utils.findRequiredView(source, R.id.my_profile, "method 'myProfile'");
    view.setOnClickListener(new ClickListener(target, 6));
    view = Utils.findRequiredView(source, R.id.holidays, "method 'holidays'");
    view.setOnClickListener(new ClickListener(target, 7));
    view = Utils.findRequiredView(source, R.id.my_attendance, "method 'myAttendance'");
    view.setOnClickListener(new ClickListener(target, 8));
    view = Utils.findRequiredView(source, R.id.activity, "method 'activity'");
    view.setOnClickListener(new ClickListener(target, 9));
    view = Utils.findRequiredView(source, R.id.tour, "method 'tour'");
    // The tour view takes index 0, which completes the set 0 to 9 with no index repeated.
    view.setOnClickListener(new ClickListener(target, 0));
  }

  @Override
  public void unbind() {
  }
}
