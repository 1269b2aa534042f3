/*
 * State flows through the presenter in order: setLocation records the fix and starts the address
 * lookup, the screen stores the picture in encodedImage, continueMarking settles the remark, and
 * markAttendance sends the request. markAttendance reads location, address and encodedImage at
 * call time, so whatever was set last is sent, null included. The session store and API are
 * reached through the MultiRoleHandler: its secondary ActionHolder's extra is the TaskDispatcher,
 * and its primary ResponseHandler's payload is the ApiService. Every screen-specific step is
 * picked from the view's runtime type.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.MarkAttendance;
import com.ralrobex.sarthak.data.modal.UserNew;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of both attendance screens: view.home.fragments.mark_attendance.MarkAttendance (photo)
 * and mark_attendance_new.MarkAttendance (face). repository is the data manager (MultiRoleHandler
 * kind 18), location the latest fix, address its looked-up address and encodedImage the picture.
 * A mark is a check-in when today has none yet, else a check-out; its reply goes to ActionHolder
 * (kind 26 for the face screen, 0 for the photo screen; payload the user). A check-in without the
 * network is kept as today's attendance, picture included, until the Menu sends it.
 */
public final class MarkAttendancePresenter {
    public final Object context;
    public final Object repository;
    public final Object view;
    public Object location;
    public String address;
    public String encodedImage;

    public MarkAttendancePresenter(Context context, MultiRoleHandler repository, Object view) {
        this.context = context;
        this.repository = repository;
        this.view = view;
    }

    /**
     * "latitude, longitude" of the fix, or "" without one.
     */
    public static String formatLocation(Location location) {
        // Otherwise the raw doubles are joined by a comma, e.g. "12.5, 77.25"; no rounding is
        // applied.
        if (location == null) {
            return "";
        }
        return location.getLatitude() + ", " + location.getLongitude();
    }

    public TaskDispatcher getSessionStore() {
        return (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) repository).secondary).extra;
    }

    /**
     * Keeps the fix and, for a real one, looks its address up off the main thread. The result
     * reaches ActionHolder (kind 22 face screen, 23 photo screen), which shows it and keeps it in
     * address.
     */
    public void setLocation(Location newLocation) {
        // Stored even when null, so a null call clears the fix and a later markAttendance reports
        // the location as not available.
        location = newLocation;
        if (newLocation == null) {
            return;
        }
        // The face screen passes null for the progress and accuracy-layout arguments, giving only
        // its accuracy and time views.
        if (isFaceScreen()) {
            com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance screen = (com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance) view;
            MarkRandomPresenter.showFix(newLocation, null, null, screen.locationAccuracy, screen.time);
        } else {
            com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance screen = (com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance) view;
            MarkRandomPresenter.showFix(newLocation, screen.progressGettingLocation, screen.locationAccuracyLayout, screen.locationAccuracy, screen.time);
        }
        // The application context is captured so the background task holds no reference to the
        // fragment's context.
        Context appContext = ((Context) context).getApplicationContext();
        new BaseTask(new ActionHolder(this, newLocation, isFaceScreen() ? 22 : 23, true)) {
            @Override
            public Object doInBackground() throws Exception {
                // Geocoder.getFromLocation blocks, so it runs in doInBackground; only the first
                // result's first address line is used, and an IOException leaves through
                // doInBackground's throws clause.
                List<Address> addresses = new Geocoder(appContext, Locale.getDefault()).getFromLocation(newLocation.getLatitude(), newLocation.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    // No match gives null rather than empty text.
                    return null;
                }
                return addresses.get(0).getAddressLine(0);
            }
        }.execute();
    }

    /**
     * Sends the mark with the latest fix, its address and the captured picture.
     */
    public void markAttendance(String remark) {
        UserNew user = getSessionStore().getLoggedInUser();
        Location fix = (Location) location;
        // A missing user is reported with the same location message as a missing fix.
        if (user == null || fix == null) {
            LoadingDialog.dismiss();
            if (isFaceScreen()) {
                ((com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance) view).showErrorDialog("Location not available");
            } else {
                ((com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance) view).showError("Location not available");
            }
            return;
        }
        Attendance today = TaskDispatcher.getTodayAttendance(user);
        // Example: no attendance today, or one without a check-in, gives IN; once a check-in
        // exists every further mark is OUT, whether or not a check-out is already there.
        boolean checkedIn = today != null && today.getCheckIn() != null;
        MarkAttendance request = new MarkAttendance();
        request.setAccessToken(user.getAccessToken());
        request.setAttendanceType(checkedIn ? "OUT" : "IN");
        request.setLatitude(String.valueOf(fix.getLatitude()));
        request.setLongitude(String.valueOf(fix.getLongitude()));
        // Location.getAccuracy is a radius in metres, sent as text such as "12.0".
        request.setAccuarcy(String.valueOf(fix.getAccuracy()));
        // address is null until the lookup has delivered a result and is sent as it stands.
        request.setAddress(address);
        request.setBase64String(encodedImage);
        // The time uses the device's default time zone; Locale.ENGLISH keeps the digits ASCII.
        request.setCaptureDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        request.setRemark(remark);
        // The shift is the one stored as selected on the user, as it stands at send time.
        request.setShiftId(user.getSelectedShift());
        // Only check-ins are kept offline; a check-out without network still goes to the API call
        // below.
        if (!checkedIn && !NetworkUtils.isNetworkAvailable((Context) context)) {
            // Sent again by the Menu's resume (MultiRoleHandler kind 2); logout waits for it.
            Attendance offline = new Attendance();
            offline.setCheckIn(request);
            TaskDispatcher.saveAttendance(user, offline);
            LoadingDialog.dismiss();
            String message = "Attendance saved offline. It will be sent when the network is back.";
            if (isFaceScreen()) {
                ((com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance) view).showSuccessDialog(message);
            } else {
                ((com.ralrobex.sarthak.view.home.fragments.mark_attendance.MarkAttendance) view).showSuccessDialog(message);
            }
            return;
        }
        ((ApiService) ((ResponseHandler) ((MultiRoleHandler) repository).primary).payload).markAttendance(request).enqueue(new ActionHolder(this, user, isFaceScreen() ? 26 : 0, true));
    }

    /**
     * Every screen-specific branch depends on this test, so any view that is not the face screen
     * is handled as the photo screen.
     */
    private boolean isFaceScreen() {
        return view instanceof com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
    }

    /**
     * Updates the user object and persists it at once through the session store.
     */
    public void saveCheckIn(UserNew user, String checkIn) {
        user.setCheckIn(checkIn);
        getSessionStore().saveUser(user);
    }

    /**
     * Static twin of saveCheckIn that takes the presenter explicitly.
     */
    public static void saveCheckOut(MarkAttendancePresenter presenter, UserNew user, String checkOut) {
        user.setCheckOut(checkOut);
        presenter.getSessionStore().saveUser(user);
    }

    /**
     * After the location check: inside the (possibly updated) office distance the mark goes
     * without a remark; farther away the user first picks one of the stored remarks.
     */
    public static void continueMarking(MarkAttendancePresenter presenter, Object distance) {
        // OFFICE_DISTANCE is read from the TaskDispatcher's primary preferences as text,
        // defaulting to "100"; a non-numeric value makes parseDouble throw NumberFormatException.
        SharedPreferences preferences = (SharedPreferences) presenter.getSessionStore().primary;
        double officeDistance = Double.parseDouble(preferences.getString("OFFICE_DISTANCE", "100"));
        // Example with the default 100: a distance of 80 or exactly 100 marks at once with an
        // empty remark, while 150 asks for one. distance must be a Number, or the cast throws.
        if (((Number) distance).doubleValue() <= officeDistance) {
            presenter.markAttendance("");
            return;
        }
        // The chosen remark goes to markAttendance through the method reference; requireActivity
        // throws IllegalStateException when the fragment is not attached.
        RemarkChoice.ask(((Fragment) presenter.view).requireActivity(), presenter::markAttendance);
    }

    /**
     * The face screen's form: first the distance, second the picture to send (when a String).
     */
    public static void continueMarking(MarkAttendancePresenter presenter, Object distance, Object picture) {
        // A non-String picture, null included, leaves the current encodedImage untouched.
        if (picture instanceof String) {
            presenter.encodedImage = (String) picture;
        }
        continueMarking(presenter, distance);
    }

    /**
     * The remarks from the location check are stored: marking goes on with the kept distance.
     */
    public static void handleSuccess(MarkAttendancePresenter presenter, Object distance) {
        // Delegates unchanged to the two-argument continueMarking.
        continueMarking(presenter, distance);
    }
}
