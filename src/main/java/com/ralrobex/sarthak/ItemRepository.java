/*
 * Both roles share one object type but fill different fields: the three-argument constructor sets
 * context, dataManager, fragment and host, while the one-argument form sets only source and leaves
 * the others null. The presenter side reaches the logged-in user through the data manager's
 * secondary ActionHolder, whose extra is the TaskDispatcher session and whose payload is the
 * Database. refreshAll paints the Menu from that user, syncAll starts a query on the Database, and
 * handleList hands a copied list to ChainedUpdate. The fragments map is filled by other code and
 * read only through findFragment.
 */
package com.ralrobex.sarthak;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.fragments.menu.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Menu screen's presenter: context, data manager (MultiRoleHandler kind 18) and the Menu as
 * fragment/host. The one-argument form is a plain registry of fragments by their "who" id.
 */
public class ItemRepository {
    /**
     * Set lazily by getInstance to the one-argument form, so on this instance context,
     * dataManager, fragment and host are null.
     */
    public static ItemRepository instance;

    public Object context;
    public Object dataManager;
    public Object fragment;
    public Object host;
    public Object source;
    public final HashMap<String, Fragment> fragments = new HashMap<>();

    public ItemRepository(Context context, MultiRoleHandler dataManager, Object view) {
        this.context = context;
        this.dataManager = dataManager;
        // The same view is kept twice: refreshAll casts fragment to Menu, and host holds the same
        // reference.
        this.fragment = view;
        this.host = view;
    }

    public ItemRepository(Object source) {
        this.source = source;
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls
     * through this method create a single instance.
     */
    public static synchronized ItemRepository getInstance() {
        if (instance == null) {
            instance = new ItemRepository((Object) null);
        }
        return instance;
    }

    public boolean hasWakeLockPermission(Context context) {
        // checkCallingOrSelfPermission is true when either this app or the process calling into it
        // holds WAKE_LOCK.
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    public ArrayList findAll(Class c) {
        return new ArrayList();
    }

    public Fragment findFragment(String who) {
        // An unknown who, or one never put in the map, gives null.
        return fragments.get(who);
    }

    /**
     * Requires the presenter form: dataManager must be a MultiRoleHandler whose secondary is an
     * ActionHolder holding the TaskDispatcher in extra, otherwise the casts or the dereference
     * throw.
     */
    private TaskDispatcher session() {
        return (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) dataManager).secondary).extra;
    }

    /**
     * Shows today's check-in and check-out times on the Menu; "--:--" stands for a missing one.
     * The check-in card is grayed while there is no check-in.
     */
    public void refreshAll() {
        Menu menu = (Menu) fragment;
        UserNew user = session().getLoggedInUser();
        // Returns early with no view or no logged-in user, leaving whatever times were already
        // shown.
        if (menu == null || user == null) {
            return;
        }
        Attendance attendance = TaskDispatcher.getTodayAttendance(user);
        String checkIn = null;
        String checkOut = null;
        if (attendance != null) {
            if (attendance.getCheckIn() != null) {
                checkIn = attendance.getCheckIn().getCaptureDateTime();
            }
            if (attendance.getCheckOut() != null) {
                checkOut = attendance.getCheckOut().getCaptureDateTime();
            }
        }
        menu.setCheckInTime(checkIn, checkIn == null);
        menu.checkout.setText(checkOut != null ? checkOut : "--:--");
    }

    /**
     * Called on every resume after the refresh: reads the user's activity requests stored offline
     * (MultiRoleHandler kind 3), which are sent one by one; then ProfileUpdateCallback kind 5 asks
     * the server for the assigned activities (MultiRoleHandler kind 2).
     */
    public void syncAll() {
        UserNew user = session().getLoggedInUser();
        if (user == null) {
            return;
        }
        // The ContextHolder carries this presenter and the user; the MultiRoleHandler wrapping it
        // is what the query receives as its callback.
        ContextHolder menuCallbacks = new ContextHolder(this, user, 3);
        // The Database comes from the same ActionHolder as the session, read from payload instead
        // of extra.
        LocalDataSource dataSource = new LocalDataSource((Database) ((ActionHolder) ((MultiRoleHandler) dataManager).secondary).payload);
        new ActivityRequestQuery(dataSource, new MultiRoleHandler(menuCallbacks, user, 3), user.getUserID(), 0).execute();
    }

    /**
     * Nothing on the Menu keeps running after a refresh, so there is nothing to stop.
     */
    public void stopAll() {
    }

    /**
     * Processes list one item at a time; callback hears of the end or of the first failure.
     */
    public static void handleList(ItemRepository repository, List list, ProfileUpdateCallback callback) {
        // new ArrayList copies the elements, so later changes to the caller's list do not affect
        // the chain already started.
        new ChainedUpdate(repository, new ArrayList(list), callback).start();
    }
}
