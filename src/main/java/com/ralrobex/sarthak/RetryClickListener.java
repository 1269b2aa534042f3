/*
 * One click listener shared by list empty rows, holiday rows and the office-location toolbar. The
 * constructor fixes a kind, and onClick casts target by that kind to reach the owning fragment.
 * The fragment then reloads its list, goes back or shows a holiday. Each kind needs a target of
 * the matching type, or the cast throws.
 */
package com.ralrobex.sarthak;

import android.view.View;

import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityList;
import com.ralrobex.sarthak.view.home.fragments.holidays.Holidays;
import com.ralrobex.sarthak.view.home.fragments.holidays.HolidaysAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.holidays.HolidaysAdapter$ViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivity;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_activity.MyActivityAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTour;
import com.ralrobex.sarthak.view.home.fragments.my_report.my_tour.MyTourAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeam;
import com.ralrobex.sarthak.view.home.fragments.my_team.MyTeamAdapter$EmptyViewHolder;
import com.ralrobex.sarthak.view.home.fragments.office_location.CaptureOfficeLocation;

/**
 * Click handler of the lists' retry rows and of the office-location toolbar. kind picks what
 * target is: 0 assigned activity, 5 holidays, 8 my activity, 9 my team and 10 my tour empty rows
 * reload their list; 2 is the office-location screen, whose toolbar button goes back. A holiday
 * row (built with its Holiday) shows the holiday.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    /**
     * Set only by the Holiday constructor; null for every other kind.
     */
    public final Holiday holiday;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.holiday = null;
    }

    public RetryClickListener(Object target, Holiday holiday) {
        this.target = target;
        // -1 marks holiday rows; no other case in onClick uses that value.
        this.kind = -1;
        this.holiday = holiday;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case -1: {
                Holidays holidays = ((HolidaysAdapter$ViewHolder) target).adapter.fragment;
                // The dialog uses the holiday name as its title and puts the date and day name on
                // two lines, with a single Ok button.
                DialogUtils.createDialog(holidays.requireActivity(), holiday.getHolidayName(), holiday.getHolidayDate() + "\n" + holiday.getHolidayDayName(), true, "Ok", "", null, null).show();
                break;
            }
            case 0: {
                AssignedActivityList list = (AssignedActivityList) ((AssignedActivityAdapter$EmptyViewHolder) target).adapter.listener;
                // Calling onViewCreated again reruns the fragment's view setup on its existing
                // view, with no saved state. requireView throws if the view is gone.
                list.onViewCreated(list.requireView(), null);
                break;
            }
            case 2:
                ((CaptureOfficeLocation) target).requireActivity().onBackPressed();
                break;
            case 5: {
                Holidays holidays = ((HolidaysAdapter$EmptyViewHolder) target).adapter.fragment;
                // The loading indicator is shown before the request, so it is visible while the
                // retry runs.
                holidays.loading.setVisibility(View.VISIBLE);
                holidays.holidayPresenter.requestHolidays();
                break;
            }
            case 8: {
                MyActivity myActivity = (MyActivity) ((MyActivityAdapter$EmptyViewHolder) target).adapter.activityListener;
                // Reloads for the month and year the screen has selected, not for the current
                // date.
                myActivity.presenter.loadMyActivityByMonth(myActivity.selectedMonth, myActivity.selectedYear);
                break;
            }
            case 9: {
                MyTeam myTeam = (MyTeam) ((MyTeamAdapter$EmptyViewHolder) target).adapter.listener;
                // Resets to the first page so the retry fetches from the start. Page and page size
                // go out as strings: "0" and PAGE_SIZE as text.
                myTeam.currentPage = 0;
                myTeam.presenter.loadTeamAvailableStatus(myTeam.selectedDate, String.valueOf(myTeam.currentPage), String.valueOf(PaginationScrollListener.PAGE_SIZE));
                break;
            }
            case 10: {
                MyTour myTour = (MyTour) ((MyTourAdapter$EmptyViewHolder) target).adapter.listener;
                // Reloads with the month and year the tour screen currently holds.
                myTour.presenter.loadMyTourByMonth(myTour.month, myTour.year);
                break;
            }
            // Any other kind, such as 1 or 3, does nothing.
            default:
                break;
        }
    }
}
