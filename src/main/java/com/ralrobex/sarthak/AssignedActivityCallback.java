/*
 * Each constructor fixes kind and fills only the fields that kind reads, leaving the others null.
 * onActivitiesLoaded puts a fresh adapter into an AssignedActivityList. onSuccess either advances
 * a queue of activity uploads or reloads the Menu's stored activities. The bundle getters parse
 * string values from a copied push message, and calling one of them on any kind other than 1
 * throws NullPointerException, because bundle is null.
 */
package com.ralrobex.sarthak;

import android.os.Bundle;
import android.view.View;

import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.fragments.assigned_activity.AssignedActivityList;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A single class serving several roles; kind decides which. Kind 0 presents the assigned
 * activities of an AssignedActivityList (dataManager, view). Kind 1 reads the notification fields
 * of a push message bundle. Kinds 3, 22 (assigned activities stored for the Menu, whose badge is
 * then refreshed) and 23 are database-task callbacks, kind 24 the month
 * cell click listener of a MonthAdapter; kind 10 an instance factory.
 */
public final class AssignedActivityCallback implements DataLoadCallback, View.OnClickListener, InstanceFactory {
    /**
     * Fixed by the constructor and never changed; onSuccess switches on it.
     */
    public final int kind;
    /**
     * Only onSuccess reads this field: kind 3 casts it to a TaskDispatcher and kind 22 to a
     * MultiRoleHandler.
     */
    public final Object owner;
    public final Object dataManager;
    public final Object view;
    /**
     * A copy of the message bundle, so later changes to the caller's bundle do not reach the
     * getters.
     */
    public final Bundle bundle;

    /**
     * Kind 0 form: view must be an AssignedActivityList, or onActivitiesLoaded throws
     * ClassCastException.
     */
    public AssignedActivityCallback(Object dataManager, Object view) {
        this.kind = 0;
        this.owner = null;
        this.dataManager = dataManager;
        this.view = view;
        this.bundle = null;
    }

    public AssignedActivityCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dataManager = null;
        this.view = null;
        this.bundle = null;
    }

    /**
     * owner stays null, so this form suits only kinds whose code never reads owner.
     */
    public AssignedActivityCallback(int kind) {
        this(null, kind);
    }

    /**
     * Always builds kind 1, the push-message reader.
     */
    public AssignedActivityCallback(Bundle bundle) {
        this.kind = 1;
        this.owner = null;
        this.dataManager = null;
        this.view = null;
        this.bundle = new Bundle(bundle);
    }

    /**
     * Kind 0: shows the activities read from the offline store; null or empty shows the empty row.
     */
    public void onActivitiesLoaded(List activities) {
        AssignedActivityList fragment = (AssignedActivityList) view;
        fragment.loading.setVisibility(View.GONE);
        // A new adapter (AdapterHolder kind 2) is built on every load, so a repeated load replaces
        // the list instead of appending to it; the fragment receives the item events.
        AdapterHolder adapter = new AdapterHolder(2, new ArrayList());
        adapter.listener = fragment;
        if (activities != null) {
            adapter.items.addAll(activities);
        }
        fragment.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 3: {
                // The sent request is gone from the queue: the rest go on.
                TaskDispatcher sync = (TaskDispatcher) owner;
                // The request that just finished must sit at index 0 of the queue held in primary;
                // on an empty queue, remove(0) throws IndexOutOfBoundsException.
                List queue = (List) sync.primary;
                queue.remove(0);
                // Removing the finished request first means sendNextActivity gets only the
                // requests still pending.
                ActivityPresenter.sendNextActivity((ActivityPresenter) sync.secondary, queue);
                return;
            }
            case 22: {
                // The assigned activities the Menu asked for are stored: its badge counts them.
                MultiRoleHandler stored = (MultiRoleHandler) owner;
                // Follows three secondary links from the stored handler to reach the Menu's
                // ContextHolder; each cast must match, or this throws ClassCastException.
                ContextHolder menuCallbacks = (ContextHolder) ((MultiRoleHandler) ((MultiRoleHandler) stored.secondary).secondary).secondary;
                // The repository's data manager keeps the local Database in the payload of the
                // ActionHolder at its secondary.
                ActionHolder local = (ActionHolder) ((MultiRoleHandler) menuCallbacks.repository.dataManager).secondary;
                // Reads the stored activities back for the current user, and ContextHolder kind 2
                // receives the result to update the badge.
                new ActivityFetchTask(new LocalDataSource((Database) local.payload),
                        new ContextHolder(menuCallbacks.repository, menuCallbacks.user, 2), menuCallbacks.user.getUserID()).execute();
                return;
            }
            // Every other kind, 23 included, does nothing on success.
            default:
                return;
        }
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onClick(View v) {
    }

    // Kind 1: whether the data bundle carries a notification.
    public static boolean isNotification(Bundle bundle) {
        // Either key form counts, but only the exact string "1"; a missing key gives null and
        // therefore false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public boolean getBoolean(String key) {
        // Accepts "1" or "true" in any letter case, so "TRUE" gives true; "0", "yes" and a missing
        // key all give false.
        return "1".equals(getString(key)) || Boolean.parseBoolean(getString(key));
    }

    public Integer getInteger(String key) {
        // A missing or non-numeric value gives null instead of throwing: "12" gives 12 and "12a"
        // gives null.
        String value = getString(key);
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getLocalizationKey(String key) {
        // The key gets a suffix: for key "body" this reads "body_loc_key".
        return getString(key + "_loc_key");
    }

    public Object[] getLocalizationArgs(String key) {
        // The value must be a JSON array string; a missing key or malformed JSON yields null.
        String value = getString(key + "_loc_args");
        if (value == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            Object[] args = new Object[array.length()];
            for (int i = 0; i < args.length; i++) {
                // opt keeps each element's JSON type, so "[\"a\",3]" gives a String "a" and an
                // Integer 3.
                args[i] = array.opt(i);
            }
            return args;
        } catch (JSONException e) {
            return null;
        }
    }

    public int[] getLightSettings() {
        return null;
    }

    public long[] getVibrateTimings() {
        return null;
    }

    public Long getEventTime() {
        return null;
    }
}
