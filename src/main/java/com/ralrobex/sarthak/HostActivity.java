/*
 * Base AppCompatActivity for the screens, joining location delivery, the drawer toolbar and
 * fragment navigation. A fix from fixListener goes through deliverLocation, which stores it, then
 * calls the hook, the registered callback and the resumed container fragment, skipping any
 * receiver already called. The toolbar shares navigationListener: setActionListener sets it and
 * shows the back icon, NavigationClick forwards clicks to onNavigationClick, and navigateTo clears
 * it. No fix arrives before startLocationUpdates, and onDestroy removes the listener.
 */
package com.ralrobex.sarthak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Base of every screen. After setContentView it runs the screen's view hook (initViews,
 * initScreen or setupViews), so bound views exist before onCreate goes on. It also keeps the
 * latest location fix, the drawer and toolbar of a drawer screen, and shows fragments in
 * R.id.container.
 */
public class HostActivity extends AppCompatActivity {
    public static HostActivity instance;

    /**
     * Latest location fix, or null until one arrives.
     */
    public Location currentLocation;
    /**
     * Screen that receives each fix after currentLocation is updated. Only one at a time.
     */
    public LocationCallback locationCallback;

    public Toolbar toolbar;
    /**
     * Both stay null on screens without a drawer; setupToolbar checks each one before use.
     */
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ImageView headerPhoto;
    public TextView headerName;
    public TextView headerDesignation;
    /**
     * Drawable shown as the toolbar navigation icon while a screen other than the menu is showing.
     */
    public int backIcon;
    /**
     * Runs on a toolbar navigation click while the back icon shows. Null means back.
     */
    public View.OnClickListener navigationListener;

    /**
     * Looked up on the first startLocationUpdates call and kept; null until then, which
     * stopLocationUpdates allows for.
     */
    public LocationManager locationManager;
    /**
     * One listener object serves both providers, so a repeated request replaces that provider's
     * earlier one, and a single removeUpdates call drops both.
     */
    public final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void launch(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * Finishes the activity passed in, which need not be this one, after starting the target, so
     * back does not return to it.
     */
    public void startAndFinish(Activity activity, Class<?> target) {
        launch(activity, target);
        activity.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Layout first, because the hooks find views that only exist once it is inflated. All
        // three run every time, in this order.
        super.setContentView(layoutResID);
        initViews();
        initScreen();
        setupViews();
    }

    /**
     * View hooks, run in this order right after setContentView. A screen overrides one of them.
     */
    public void initViews() {
    }

    public void initScreen() {
    }

    public void setupViews() {
    }

    /**
     * Called with every fix, before the fix goes to locationCallback.
     */
    public void onLocationChanged(Location location) {
    }

    /**
     * currentLocation is set before any receiver runs, so a receiver that reads the field sees the
     * new fix.
     */
    public void deliverLocation(Location location) {
        currentLocation = location;
        onLocationChanged(location);
        LocationCallback callback = locationCallback;
        // Skips the case where this activity registered itself, since the hook above already gave
        // it this fix.
        if (callback != null && callback != this) {
            callback.onLocationChanged(location);
        }
        // The screen shown in the container hears every fix too (CaptureOfficeLocation follows
        // them without registering), unless it is the registered callback that already heard it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // A null result fails instanceof; isResumed stops a fragment that is paused or being
        // replaced from acting on fixes.
        if (shown instanceof BaseFragment && shown != callback && shown.isResumed()) {
            ((BaseFragment) shown).onLocationChanged(location);
        }
    }

    /**
     * Listens on the GPS and network providers that are enabled. Calling it again changes nothing,
     * since the same listener is registered. Without the location permission no fix arrives.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // getSystemService can return null, hence the check after the lookup.
        if (locationManager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Each provider is tried on its own, so a missing permission or unknown provider on
            // one still lets the other register.
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    // Asks for fixes about every 1000 ms, once a second, with a 0 m minimum
                    // distance, so fixes keep coming while the device stands still.
                    locationManager.requestLocationUpdates(provider, 1000L, 0.0F, fixListener);
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(fixListener);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super, so no fix reaches a screen that is being destroyed.
        stopLocationUpdates();
        super.onDestroy();
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * Switches a drawer screen to the back icon and locks the drawer closed. The menu switches back
     * itself, by enabling the toggle indicator and unlocking the drawer.
     */
    public void setupToolbar() {
        if (drawerToggle != null) {
            // The toggle shows the home-as-up drawable only while its drawer indicator is
            // disabled, so this call must come first.
            drawerToggle.setDrawerIndicatorEnabled(false);
            // backIcon is read on every call, so a screen sets it before calling this or
            // setActionListener.
            drawerToggle.setHomeAsUpIndicator(backIcon);
            // The click reads navigationListener only when it happens, so a later
            // setActionListener takes effect without a new listener here.
            drawerToggle.setToolbarNavigationClickListener(new NavigationClick(this));
        }
        if (drawerLayout != null) {
            // Locked closed so a swipe cannot open the menu while a sub-screen shows.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * The back icon runs this listener instead of going back.
     */
    public void setActionListener(View.OnClickListener listener) {
        // Stored before setupToolbar so the very first click already uses it; null makes the icon
        // act as back.
        navigationListener = listener;
        setupToolbar();
    }

    public void clearActionListener() {
        setActionListener(null);
    }

    public void onNavigationClick(View view) {
        if (navigationListener != null) {
            navigationListener.onClick(view);
        } else {
            onBackPressed();
        }
    }

    /**
     * Shows the fragment in R.id.container and puts the change on the back stack, so back returns
     * to the previous screen. The flag is kept for callers; every caller passes false.
     */
    public void showFragment(Fragment fragment, boolean unused) {
        // replace removes whatever the container held. commitAllowingStateLoss commits even after
        // the state is saved, but such a change can be lost if the activity is then recreated. The
        // back stack entry is named after the fragment's simple class name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Menu entries: like showFragment, after dropping a navigation listener an earlier screen set.
     */
    public void navigateTo(Fragment fragment, boolean unused) {
        // Cleared first, so a listener from the screen being left does not fire on the new
        // screen's back icon.
        navigationListener = null;
        showFragment(fragment, unused);
    }

    public void setDrawerProfilePicture(String url, Drawable placeholder) {
        // Does nothing while the drawer header is unbound, as on screens without a drawer; the
        // placeholder shows while Glide loads.
        if (headerPhoto != null) {
            Glide.with(this).load(url).placeholder(placeholder).into(headerPhoto);
        }
    }

    /**
     * Toolbar navigation click of a drawer screen while the back icon shows.
     */
    public static final class NavigationClick implements View.OnClickListener {
        public final HostActivity activity;

        public NavigationClick(HostActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onNavigationClick(view);
        }
    }
}
