/*
 * Keeps the home view, the shared repository and the context as Objects and casts them back when
 * used. getSessionStore walks from the repository to the extra of its secondary holder, and
 * loadUserProfile reads the logged-in user from that store and writes its fields into the Home
 * screen's views.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.Home;

/**
 * Presenter of the home screen. repository is the shared data manager (MultiRoleHandler kind 18:
 * primary the API client, secondary the local store whose extra is the session store).
 */
public class HomePresenter {
    public final Object view;
    public final Object repository;
    public final Object context;

    public HomePresenter(HomeView view, MultiRoleHandler repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
    }

    public TaskDispatcher getSessionStore() {
        // Throws ClassCastException unless repository is a MultiRoleHandler whose secondary is an
        // ActionHolder carrying a TaskDispatcher.
        return (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) repository).secondary).extra;
    }

    /**
     * Fills the drawer header from the stored user: name, designation, photo and shift time.
     * Nothing changes when no user is stored.
     */
    public void loadUserProfile() {
        UserNew user = getSessionStore().getLoggedInUser();
        if (user == null) {
            return;
        }
        // view must be the Home activity itself, since its header views are set directly.
        Home home = (Home) view;
        home.nameView.setText(user.getUsername());
        home.designationView.setText(user.getDesignation());
        home.setDrawerProfilePicture(user.getProfilePicture(), ContextCompat.getDrawable(home, R.drawable.ic_avatar));
        String checkIn = user.getShift_Check_In_Time();
        String checkOut = user.getShift_Check_out_Time();
        String shiftTime = null;
        // Both times must be non-empty: 09:00 and 18:00 give "09:00 - 18:00", while a missing or
        // empty end leaves null, which goes to showShiftTime as is.
        if (checkIn != null && !checkIn.isEmpty() && checkOut != null && !checkOut.isEmpty()) {
            shiftTime = checkIn + " - " + checkOut;
        }
        ((HomeView) view).showShiftTime(shiftTime);
    }
}
