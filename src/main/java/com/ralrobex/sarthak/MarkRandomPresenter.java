/*
 * Drives the random attendance screen. Each fix passed to updateLocation is kept, its accuracy and
 * time are shown, and its address is looked up in the background. markAttendance then builds a
 * MarkRandomAttendance from the kept fix, the address, the picture and the notification id, and
 * posts it through the data manager's ApiService. The public fields are state shared with the
 * screen and with MultiRoleCallback kind 19. lastLocation must be set by at least one
 * updateLocation before markAttendance, or the send stops with a "Location not available" error.
 * The reply callback dismisses the loading dialog, then shows either a success dialog that
 * finishes the screen or an error dialog.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.sarthak.data.modal.MarkRandomAttendance;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the random attendance screen (MarkRandom). multiRoleHandler is the data manager
 * (MultiRoleHandler kind 18), view the screen, lastLocation the latest fix and notificationId the
 * random-attendance notification being answered (set by MultiRoleCallback kind 19).
 */
public final class MarkRandomPresenter {
    /**
     * markAttendance sends this as it stands, so it is null when nothing has stored an address
     * yet, for example when the send comes before the lookup returns.
     */
    public String address;
    /**
     * Set by markAttendance to the local send time on a 24-hour clock; five past two in the
     * afternoon gives the time part 14:05:00.
     */
    public String markedTime;
    /**
     * The last remark given to markAttendance. handleFailure resends with it, so it is null if no
     * send has run yet.
     */
    public String remark;
    /**
     * Cast to Context by updateLocation only to reach the application context.
     */
    public Object context;
    /**
     * Cast to MultiRoleHandler. Its primary leads to the ApiService and its secondary holder's
     * extra leads to the TaskDispatcher session.
     */
    public Object multiRoleHandler;
    public Object view;
    /**
     * Assigned only by updateLocation and only with a non-null fix, so once set it is never put
     * back to null here.
     */
    public Object lastLocation;
    public String notificationId;
    /**
     * Goes out unchanged as the request's base64 string, and may be null if no picture was stored.
     */
    public String encodedImage;

    /**
     * "latitude, longitude" of the fix, or "" without one.
     */
    public static String formatLocation(Location location) {
        if (location == null) {
            return "";
        }
        // Plain double concatenation: latitude 12.5 and longitude 77.25 give "12.5, 77.25".
        return location.getLatitude() + ", " + location.getLongitude();
    }

    /**
     * Shows a fix in place of the waiting line (progress, which the face screen does not have):
     * its accuracy with two decimals, as Tour shows it ("Accuracy = 4.50"), and its time.
     */
    public static void showFix(Location fix, View progress, View accuracyLayout, TextView accuracy, TextView time) {
        // Only progress is null-checked. Whenever progress is present, accuracyLayout must be
        // non-null too.
        if (progress != null) {
            progress.setVisibility(View.GONE);
            accuracyLayout.setVisibility(View.VISIBLE);
        }
        accuracy.setText("Accuracy = " + new DecimalFormat("0.00").format(fix.getAccuracy()));
        // Uses the fix's own timestamp, not the current time, with a 12-hour clock, an AM/PM
        // marker and English month names.
        time.setText(new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date(fix.getTime())));
    }

    /**
     * Called when the remarks from the location check could not be stored: the attendance is
     * marked anyway, with the remark held so far.
     */
    public static void handleFailure(MarkRandomPresenter presenter, Object request) {
        // Resends with whatever remark the presenter holds, which is null if markAttendance has
        // never run.
        presenter.markAttendance(presenter.remark);
    }

    /**
     * Keeps the fix and looks its address up off the main thread. The result reaches
     * ActionHolder, which shows the address (or the coordinates) on the screen and keeps it in
     * address. A null fix is ignored.
     */
    public void updateLocation(Location location) {
        if (location == null) {
            return;
        }
        // Stored before the lookup starts, so a send made while geocoding is still running uses
        // this fix.
        lastLocation = location;
        MarkRandom screen = (MarkRandom) view;
        showFix(location, screen.progressGettingLocation, screen.locationAccuracyLayout, screen.locationAccuracy, screen.time);
        // The background geocoder gets the application context rather than the screen itself.
        Context appContext = ((Context) context).getApplicationContext();
        // ActionHolder kind 21 receives the string returned below, together with the fix and this
        // presenter.
        new BaseTask(new ActionHolder(location, this, 21)) {
            @Override
            public Object doInBackground() throws Exception {
                // Asks for at most one match. Geocoder.getFromLocation blocks, which is why it
                // runs in doInBackground.
                List<Address> addresses = new Geocoder(appContext, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // No match yields null rather than an empty string.
                if (addresses == null || addresses.isEmpty()) {
                    return null;
                }
                return addresses.get(0).getAddressLine(0);
            }
        }.execute();
    }

    /**
     * Sends the random attendance with the last fix, its address, the captured picture and the
     * notification id. The loading dialog shown by the screen is dismissed when the reply comes.
     */
    public void markAttendance(String remark) {
        MultiRoleHandler dataManager = (MultiRoleHandler) multiRoleHandler;
        // The session comes from the same path MultiRoleCallback kind 19 uses: the data manager's
        // secondary ActionHolder, then its extra.
        TaskDispatcher session = (TaskDispatcher) ((ActionHolder) dataManager.secondary).extra;
        UserNew user = session.getLoggedInUser();
        Location location = (Location) lastLocation;
        MarkRandom screen = (MarkRandom) view;
        // Both failures end the send here with the loading dialog closed, because the screen has
        // already shown it before calling.
        if (user == null || location == null) {
            LoadingDialog.dismiss();
            screen.showErrorDialog("Location not available");
            return;
        }
        // Taken once, before the request is built, so markedTime and the sent capture time are the
        // same value.
        markedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Stored so that handleFailure can resend with the same text.
        this.remark = remark;
        MarkRandomAttendance request = new MarkRandomAttendance();
        request.setAccessToken(user.getAccessToken());
        request.setLatitude(String.valueOf(location.getLatitude()));
        request.setLongitude(String.valueOf(location.getLongitude()));
        // The float accuracy is sent as its string form, so 4.5f goes out as "4.5".
        request.setAccuarcy(String.valueOf(location.getAccuracy()));
        request.setAddress(address);
        request.setBase64String(encodedImage);
        request.setCaptureDateTime(markedTime);
        request.setNotificationId(notificationId);
        request.setRemark(remark);
        ((ApiService) ((ResponseHandler) dataManager.primary).payload).markRandomAttendance(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                LoadingDialog.dismiss();
                Object body = response.body();
                // Success needs all three: a 2xx status, a body, and isSuccess true. Anything else
                // falls through to an error dialog.
                if (response.isSuccessful() && body != null && ((com.ralrobex.sarthak.data.modal.Response) body).isSuccess()) {
                    // The notification is answered, so it is switched off.
                    session.setNotificationEnabled(false);
                    DialogUtils.createDialog(screen, screen.getString(R.string.success), ((com.ralrobex.sarthak.data.modal.Response) body).getMessage(),
                            false, "Ok", "", (dialog, which) -> screen.finish(), null).show();
                    return;
                }
                // A body with an error object shows that object's message. No body, or a body
                // without an error object, shows "Time Out".
                if (body != null && ((com.ralrobex.sarthak.data.modal.Response) body).getError() != null) {
                    screen.showErrorDialog(((com.ralrobex.sarthak.data.modal.Response) body).getError().getErrorMessage());
                } else {
                    screen.showErrorDialog("Time Out");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure leaves the notification setting unchanged, unlike kind 19 in
                // MultiRoleCallback.
                LoadingDialog.dismiss();
                screen.showErrorDialog("Network Error");
            }
        });
    }
}
