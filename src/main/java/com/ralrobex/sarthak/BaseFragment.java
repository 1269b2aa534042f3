/*
 * Each screen registers one local receiver when it is attached and removes it in onDestroy. While
 * it is registered, every "DATA_CHANGE" broadcast is passed on to whatever activityListener holds
 * at that moment. The Fragment lifecycle and menu callbacks only forward to the hooks, whose
 * defaults do nothing. A screen therefore overrides createView to get any content at all, and
 * calls enableOptionsMenu before its menu hooks are ever reached.
 */
package com.ralrobex.sarthak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Base of every screen shown in Home. The Fragment callbacks run short hooks (initialize,
 * createView, setUpViews, inflateMenu, onMenuItemSelected) that a screen may override instead.
 * A "DATA_CHANGE" broadcast goes to activityListener while one is set.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * One static slot shared by every subclass, not one per screen.
     */
    public static BaseFragment instance;
    public LocalBroadcastManager broadcastManager;
    public ActivityListener activityListener;
    public final BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before a listener is set is dropped, not queued.
            if (activityListener != null) {
                activityListener.onNewIntent(intent);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers only once per instance. The manager stays set until onDestroy, so a second
        // onAttach after a detach does not add a duplicate receiver.
        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
            broadcastManager.registerReceiver(dataChangeReceiver, new IntentFilter("DATA_CHANGE"));
        }
    }

    @Override
    public void onDestroy() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(dataChangeReceiver);
            // Clearing the field makes a repeated onDestroy a no-op and lets a later onAttach
            // register again.
            broadcastManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default createView returns null, so a screen that does not override it has no view.
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onMenuItemSelected(item);
        // The hook's result is ignored; the value returned is always whatever Fragment's default
        // gives.
        return super.onOptionsItemSelected(item);
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void setUpViews(View view, Bundle savedInstanceState) {
    }

    public void inflateMenu(Menu menu, MenuInflater inflater) {
    }

    public void onMenuItemSelected(MenuItem item) {
    }

    /**
     * A location fix from the host, for screens set as its locationCallback.
     */
    public void onLocationChanged(Location location) {
        // Forwards the host's fix to the overridable onLocationUpdated hook.
        onLocationUpdated(location);
    }

    public void onLocationUpdated(Location location) {
    }

    /**
     * Without this call the menu callbacks above are never invoked for this screen.
     */
    public void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }
}
