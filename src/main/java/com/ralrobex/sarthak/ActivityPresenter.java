/*
 * updateLocation stores the fix, then a background Geocoder task hands the first address line to a
 * callback that kind selects. Uploads run as a chain: sendNextActivity and sendNextTour take the
 * head of the list, fill in its token if missing, and pass the whole list to the reply callback,
 * which carries on with the rest. getApi and getUser reach the client and the stored user through
 * the handler's primary and secondary parts, so handler must be a MultiRoleHandler wired with
 * those holders.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.tour.Tour;

import java.util.List;
import java.util.Locale;

/**
 * Presenter of the Activity (kind 1) and Tour (kind 7) forms: keeps the last fix and its address,
 * and sends the stored requests one at a time, oldest first. Each sent request is deleted from the
 * device and the rest follow; when none is left the form is cleared. The face attendance screen's
 * location tracker is the form without a kind: it hands each fix to its MarkAttendancePresenter.
 */
public final class ActivityPresenter {
    /**
     * Only these two kinds geocode a fix; any other kind stores the fix and stops.
     */
    public static final int KIND_ACTIVITY = 1;
    public static final int KIND_TOUR = 7;

    public final Object context;
    public final Object handler;
    public final Object view;
    public final int kind;
    /**
     * location holds the last non-null fix given to updateLocation; address is not assigned within
     * this class.
     */
    public Object location;
    public Object address;
    /** The face screen's form (built without a kind): its marks go through this presenter. */
    public MarkAttendancePresenter marking;

    public ActivityPresenter(Context context, MultiRoleHandler handler, Object view, int kind) {
        this.context = context;
        this.handler = handler;
        this.view = view;
        this.kind = kind;
    }

    public ActivityPresenter(Context context, MultiRoleHandler handler, Object view) {
        // Kind 0 matches neither geocoding branch, and marking takes every fix before that check
        // is reached.
        this(context, handler, view, 0);
        this.marking = new MarkAttendancePresenter(context, handler, view);
    }

    /**
     * Keeps the fix and looks its address up off the main thread; the form shows the address, or
     * the coordinates when none is found. A null fix is ignored.
     */
    public void updateLocation(Location location) {
        // With marking set, every fix, null included, is handed over, and nothing is stored or
        // geocoded here.
        if (this.marking != null) {
            this.marking.setLocation(location);
            return;
        }
        if (location == null) {
            return;
        }
        this.location = location;
        // Kind 7 replies to MultiRoleHandler role 26 and kind 1 to TaskDispatcher role 3; each is
        // given this presenter and the fix.
        DataLoadCallback callback;
        if (this.kind == KIND_TOUR) {
            callback = new MultiRoleHandler(this, location, 26);
        } else if (this.kind == KIND_ACTIVITY) {
            callback = new TaskDispatcher(this, location, 3);
        } else {
            return;
        }
        Context appContext = ((Context) this.context).getApplicationContext();
        new BaseTask(callback) {
            @Override
            public Object doInBackground() throws Exception {
                // Asks for at most one match; an IOException from Geocoder escapes doInBackground,
                // which is declared to throw.
                List<Address> addresses = new Geocoder(appContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // A missing or empty lookup yields a null result instead of an exception.
                if (addresses == null || addresses.isEmpty()) {
                    return null;
                }
                return addresses.get(0).getAddressLine(0);
            }
        }.execute();
    }

    public ApiService getApi() {
        // Three casts deep: handler.primary must be a ResponseHandler whose payload is the
        // ApiService, or this throws ClassCastException.
        return (ApiService) ((ResponseHandler) ((MultiRoleHandler) this.handler).primary).payload;
    }

    public UserNew getUser() {
        // The user comes from the TaskDispatcher held as extra of the ActionHolder in
        // handler.secondary.
        return ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) this.handler).secondary).extra).getLoggedInUser();
    }

    /**
     * Sends the first of the stored activity requests; the reply goes to TaskDispatcher kind 5.
     */
    public static void sendNextActivity(ActivityPresenter presenter, List requests) {
        // An empty list ends the chain. This is also the exit when the first call has nothing
        // stored.
        if (requests.isEmpty()) {
            LoadingDialog.dismiss();
            ((Activity) presenter.view).resetForm();
            return;
        }
        ActivityRequest request = (ActivityRequest) requests.get(0);
        // A request saved without a token gets the current user's token; a token already stored is
        // kept.
        if (request.getAccessToken() == null) {
            request.setAccessToken(presenter.getUser().getAccessToken());
        }
        // The whole list, head included, goes to the callback, which takes the next step.
        presenter.getApi().markActivity(request).enqueue(new TaskDispatcher(presenter, requests, 5));
    }

    public static void sendTours(ActivityPresenter presenter, List tours) {
        // Entry point of the tour chain; it only delegates.
        sendNextTour(presenter, tours);
    }

    /**
     * Sends the first of the stored tour requests; the reply goes to MultiRoleHandler kind 28.
     */
    public static void sendNextTour(ActivityPresenter presenter, List tours) {
        if (tours.isEmpty()) {
            LoadingDialog.dismiss();
            ((Tour) presenter.view).resetForm();
            return;
        }
        // Mirrors sendNextActivity with tour requests and MultiRoleHandler role 28.
        TourRequest request = (TourRequest) tours.get(0);
        if (request.getAccessToken() == null) {
            request.setAccessToken(presenter.getUser().getAccessToken());
        }
        presenter.getApi().markTour(request).enqueue(new MultiRoleHandler(presenter, tours, 28));
    }
}
