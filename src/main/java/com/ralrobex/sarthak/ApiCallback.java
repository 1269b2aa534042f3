/*
 * Routes Retrofit replies and database task results to the screen that kind selects, casting
 * owner, view and user differently for each kind. onResponse and onFailure handle the network
 * kinds, and onSuccess and onError handle the database kinds; every method ignores an unlisted
 * kind. The public face methods serve kind 17 and are called directly, not through the callback
 * methods. A reply counts as success only with a 2xx status, a body and the body's own success
 * flag; otherwise the code separates a server error message, a missing body and a network failure.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.ralrobex.sarthak.data.modal.OnlyTokenRequest;
import com.ralrobex.sarthak.data.modal.Response;
import com.ralrobex.sarthak.data.modal.Update;
import com.ralrobex.sarthak.data.modal.UpdateFaceRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.modal.Attendance;
import com.ralrobex.sarthak.data.modal.AttendanceInfo;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.face.FaceReset;
import com.ralrobex.sarthak.view.forgot.Forgot;
import com.ralrobex.sarthak.view.home.Home;
import com.ralrobex.sarthak.view.home.fragments.activity.Activity;
import com.ralrobex.sarthak.view.home.fragments.mark_attendance_new.MarkAttendance;
import com.ralrobex.sarthak.view.login.Login;
import com.ralrobex.sarthak.view.notification.MarkRandom;

import java.io.ByteArrayOutputStream;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A single class serving several callbacks; kind decides the role and the cast of owner.
 * Server replies: 5 device information (Home; its shifts are then stored as a database task of the same
 * kind), 13 face reset (FaceReset presenter), 14 password
 * reset (Forgot presenter). Database tasks: 3 offline activity save (ActivityPresenter), 6 assigned
 * activities read (AssignedActivityCallback), 18 remarks save (MultiRoleHandler holding an
 * RandomLocationCheckCallback). 17 reports face analysis to the MarkAttendance fragment and 19 is the reply
 * to its face registration (owner the fragment, user the picture sent). An instance built
 * with an object wrapper only carries a camera update.
 */
public final class ApiCallback implements Callback, DataLoadCallback {
    /**
     * Selects the branch in every callback method; the wrapper constructor sets 0, which matches
     * none of them, so that instance does nothing when called back.
     */
    public final int kind;
    public final Object owner;
    public final Object view;
    /**
     * Kind 5 passes the logged-in user here, and kind 19 passes the Base64 face picture that was
     * sent.
     */
    public final Object user;
    // The remote camera update, for an instance made by CameraHelper
    public final Object objectWrapper;

    public ApiCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = null;
        this.user = null;
        this.objectWrapper = null;
    }

    public ApiCallback(Object owner, Object view, Object user, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.user = user;
        this.objectWrapper = null;
    }

    public ApiCallback(Object objectWrapper) {
        this.kind = 0;
        this.owner = null;
        this.view = null;
        this.user = null;
        this.objectWrapper = objectWrapper;
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        Object body = response.body();
        // body is cast to Response before isSuccess is read; a non-2xx status or a missing body
        // counts as failure even when the server sent no error.
        boolean success = response.isSuccessful() && body != null && ((Response) body).isSuccess();
        switch (kind) {
            case 5: {
                HomePresenter presenter = (HomePresenter) owner;
                TaskDispatcher store = presenter.getSessionStore();
                // The update info, today's marks and the shifts are stored; a new version is shown.
                if (success && ((Response) body).getData() != null) {
                    Update update = (Update) ((Response) body).getData();
                    store.saveUpdate(update);
                    // Today's marks come from the update's attendance info and are saved under the
                    // user given at construction.
                    saveTodaysMarks((UserNew) user, update.getAttendanceInfo());
                    if (update.getMultiShift() != null) {
                        // The database is reached through the presenter's repository: its
                        // secondary ActionHolder carries the Database as payload.
                        ActionHolder local = (ActionHolder) ((MultiRoleHandler) presenter.repository).secondary;
                        // The shift write reports back to this same callback with kind 5, and
                        // onSuccess and onError do nothing for kind 5.
                        new DbWriteTask(((Database) local.payload).getMultiShiftDao(), this, update.getMultiShift(), 5).execute();
                    }
                    // Checked after saveUpdate, so it reflects the update just stored.
                    if (store.isUpdateRequired()) {
                        ((Home) view).showAppUpdate();
                    }
                } else if (body != null && ((Response) body).getError() != null && ((Response) body).getError().getErrorCode() == 403
                        && store.getLoggedInUser() != null) {
                    // An expired session, as on the other screens: cleared, and Login replaces Home.
                    Home home = (Home) view;
                    Toast.makeText(home, home.getString(R.string.session_expired_message), Toast.LENGTH_LONG).show();
                    store.clearPreferences();
                    home.startAndFinish(home, Login.class);
                }
                return;
            }
            case 13: {
                // The dialog is dismissed before any branch, so success, a server error and a
                // missing body all close it; kinds 14 and 19 do the same.
                LoadingDialog.dismiss();
                ForgotPresenter presenter = (ForgotPresenter) owner;
                FaceReset faceReset = (FaceReset) presenter.view;
                if (success) {
                    // The stored face is cleared, so the next attendance asks to register again.
                    TaskDispatcher store = sessionStore(faceReset);
                    UserNew loggedInUser = store.getLoggedInUser();
                    // With no stored user there is nothing to clear, but the message still shows
                    // and the screen still closes.
                    if (loggedInUser != null) {
                        loggedInUser.setFaceidentityPicture("");
                        store.saveUser(loggedInUser);
                    }
                    Toast.makeText(faceReset, ((Response) body).getMessage(), Toast.LENGTH_LONG).show();
                    faceReset.finish();
                } else if (body != null && ((Response) body).getError() != null) {
                    faceReset.showError(((Response) body).getError().getErrorMessage());
                } else {
                    faceReset.showServerError();
                }
                return;
            }
            case 14: {
                LoadingDialog.dismiss();
                Forgot forgot = (Forgot) ((ForgotPresenter) owner).view;
                if (success) {
                    // The new password is set: back to the login screen.
                    Toast.makeText(forgot, ((Response) body).getMessage(), Toast.LENGTH_LONG).show();
                    // launch starts Login, then finish removes Forgot from the back stack.
                    HostActivity.launch(forgot, Login.class);
                    forgot.finish();
                } else if (body != null && ((Response) body).getError() != null) {
                    forgot.showSuccess(((Response) body).getError().getErrorMessage());
                } else {
                    forgot.showServerError();
                }
                return;
            }
            case 19: {
                LoadingDialog.dismiss();
                MarkAttendance fragment = (MarkAttendance) owner;
                if (success) {
                    // The registered face is kept, and the screen switches to marking attendance.
                    TaskDispatcher store = sessionStore(fragment.requireContext());
                    UserNew loggedInUser = store.getLoggedInUser();
                    // user is the picture string that saveFace sent, so the stored face matches
                    // what the server accepted.
                    loggedInUser.setFaceidentityPicture((String) user);
                    store.saveUser(loggedInUser);
                    // The registration camera closes before the marking one opens; the logout
                    // item goes, as a face is now stored.
                    fragment.mPreview.stop();
                    fragment.initFaceRecognition();
                    fragment.startCameraPreview();
                    fragment.requireActivity().invalidateOptionsMenu();
                } else if (body != null && ((Response) body).getError() != null) {
                    fragment.showErrorDialog(((Response) body).getError().getErrorMessage());
                } else {
                    fragment.showServerTimeoutDialog();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Only the kinds that showed a loading dialog react to a failure, each dismissing it and
        // showing its own offline message.
        switch (kind) {
            case 13:
                LoadingDialog.dismiss();
                ((FaceReset) ((ForgotPresenter) owner).view).showNetworkError();
                return;
            case 14:
                LoadingDialog.dismiss();
                ((Forgot) ((ForgotPresenter) owner).view).showNetworkError();
                return;
            case 19:
                LoadingDialog.dismiss();
                ((MarkAttendance) owner).showNoNetworkDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 3:
                // The activity is queued offline; the form is cleared as after a send.
                LoadingDialog.dismiss();
                ((Activity) ((ActivityPresenter) owner).view).resetForm();
                return;
            case 6:
                ((AssignedActivityCallback) owner).onActivitiesLoaded((List) result);
                return;
            case 18:
                continueMarking();
                return;
            default:
                return;
        }
    }

    @Override
    public void onError(Exception e) {
        switch (kind) {
            case 3:
                LoadingDialog.dismiss();
                ((Activity) ((ActivityPresenter) owner).view).showError(e.getMessage());
                return;
            case 6:
                ((AssignedActivityCallback) owner).onActivitiesLoaded(null);
                return;
            case 18:
                // Kind 18 continues the same way on error as on success, so failing to store the
                // remarks does not block marking.
                continueMarking();
                return;
            default:
                return;
        }
    }

    // Kind 18: the remarks are kept (or could not be). Within the (possibly updated) office
    // distance the check is marked at once; farther away the user picks a remark first.
    private void continueMarking() {
        // owner is the MultiRoleHandler whose secondary is the location check, which holds the
        // presenter and the measured distance.
        RandomLocationCheckCallback callback = (RandomLocationCheckCallback) ((MultiRoleHandler) owner).secondary;
        MarkRandomPresenter presenter = callback.presenter;
        TaskDispatcher store = (TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.multiRoleHandler).secondary).extra;
        // OFFICE_DISTANCE is stored as a string and defaults to 100; a non-numeric value throws
        // NumberFormatException. With no stored value, a distance of 80 gives 80 <= 100 and marks
        // with an empty remark, while 150 asks for a remark.
        if (((Number) callback.distance).doubleValue() <= Double.parseDouble(((SharedPreferences) store.primary).getString("OFFICE_DISTANCE", "100"))) {
            presenter.markAttendance("");
            return;
        }
        // The remark the user picks is passed to markAttendance through the method reference.
        RemarkChoice.ask((MarkRandom) presenter.view, presenter::markAttendance);
    }

    // Kind 17: a status line for the user, posted to the screen's title.
    public void showStatus(String status) {
        MarkAttendance fragment = (MarkAttendance) owner;
        // post moves the text change onto the view's thread, so this method may be called from a
        // background thread.
        fragment.textViewTitle.post(() -> fragment.textViewTitle.setText(status));
    }

    // Kind 17, registration mode: the save button is usable only while a face is found.
    public void onEnrollResult(boolean faceFound) {
        MarkAttendance fragment = (MarkAttendance) owner;
        // Also posted, so the enabled state is changed on the view's thread.
        fragment.btnSavePic.post(() -> fragment.btnSavePic.setEnabled(faceFound));
    }

    // Kind 17, a matched face: the camera stops (one mark per match) and the frame is the
    // attendance picture. Within the office distance it is marked at once; farther away the
    // location check (PendingRemarkSync) brings the remarks first, as on the photo screen.
    public void onFaceMatched(Bitmap picture) {
        MarkAttendance fragment = (MarkAttendance) owner;
        // previewStopped makes this run once: matches that arrive after the flag is set are
        // ignored.
        if (fragment.previewStopped) {
            return;
        }
        fragment.previewStopped = true;
        fragment.mPreview.stop();
        MarkAttendancePresenter presenter = fragment.locationTracker.marking;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 JPEG encoded with Base64.DEFAULT, which breaks the output into lines, unlike
        // the PNG with NO_WRAP in saveFace.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        LoadingDialog.show("Marking attendance please wait..");
        Location fix = (Location) presenter.location;
        if (fix == null) {
            // markAttendance reports the missing location.
            presenter.encodedImage = encoded;
            presenter.markAttendance("");
            return;
        }
        TaskDispatcher store = presenter.getSessionStore();
        UserNew loggedInUser = store.getLoggedInUser();
        // The office position is parsed from the stored user's lat and long strings; an unparsable
        // value throws NumberFormatException.
        double distance = LocationUtils.distance(new LatLng(Double.parseDouble(loggedInUser.getLat()), Double.parseDouble(loggedInUser.get_long())),
                fix.getLatitude(), fix.getLongitude());
        // Same radius rule as continueMarking: with no stored OFFICE_DISTANCE, a distance of 60
        // continues here, and 250 sends the remarks request first.
        if (distance <= Double.parseDouble(((SharedPreferences) store.primary).getString("OFFICE_DISTANCE", "100"))) {
            MarkAttendancePresenter.continueMarking(presenter, distance, encoded);
        } else {
            // Only the access token is sent; PendingRemarkSync receives the presenter, distance
            // and picture so it can resume when the reply comes.
            OnlyTokenRequest request = new OnlyTokenRequest();
            request.setAccessToken(loggedInUser.getAccessToken());
            ((ApiService) ResponseHandler.getClient().payload).requestWithToken(request).enqueue(new PendingRemarkSync(presenter, distance, encoded));
        }
    }

    // Kind 17, registration: the face crop is sent as the user's face picture (reply in kind 19).
    public void saveFace(FaceMatch match, Bitmap faceCrop) {
        MarkAttendance fragment = (MarkAttendance) owner;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, and NO_WRAP keeps the Base64 on one line; the same
        // string is passed on for kind 19 to store.
        faceCrop.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String picture = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        TaskDispatcher store = sessionStore(fragment.requireContext());
        UpdateFaceRequest request = new UpdateFaceRequest();
        request.setAccessToken(store.getLoggedInUser().getAccessToken());
        request.setBase64String(picture);
        LoadingDialog.show("Please wait...");
        ((ApiService) ResponseHandler.getClient().payload).updateFace(request).enqueue(new ApiCallback(fragment, null, picture, 19));
    }

    private static TaskDispatcher sessionStore(Context context) {
        // Builds a new kind 11 TaskDispatcher over the application context on every call.
        return new TaskDispatcher(context.getApplicationContext(), 11);
    }

    // Kind 5: today's check-in and check-out from the server. An empty check-in stores nothing, so
    // a check-in saved offline is kept until it is sent.
    private static void saveTodaysMarks(UserNew user, AttendanceInfo info) {
        // Null info or a null or empty check-in returns before anything is written.
        if (info == null || info.getCheckIn() == null || info.getCheckIn().isEmpty()) {
            return;
        }
        Attendance attendance = new Attendance();
        com.ralrobex.sarthak.data.modal.MarkAttendance checkIn = new com.ralrobex.sarthak.data.modal.MarkAttendance();
        checkIn.setCaptureDateTime(info.getCheckIn());
        attendance.setCheckIn(checkIn);
        // A check-out is added only when present, so a day still in progress stores only the
        // check-in.
        if (info.getCheckOut() != null && !info.getCheckOut().isEmpty()) {
            com.ralrobex.sarthak.data.modal.MarkAttendance checkOut = new com.ralrobex.sarthak.data.modal.MarkAttendance();
            checkOut.setCaptureDateTime(info.getCheckOut());
            attendance.setCheckOut(checkOut);
        }
        // Saved through the static method under the user passed in, which is the kind 5 user
        // field.
        TaskDispatcher.saveAttendance(user, attendance);
    }
}
