/*
 * Runs the tour-entry screen, where a user enters a work name and a remark, takes a photo, and
 * submits them with the current location. The host activity sends location fixes here, and they go
 * on to the presenter. showAddressAndAccuracy shows an address and the fix accuracy, then moves
 * the map marker. submitForm checks the fields in a fixed order and builds a TourRequest. The
 * request then goes to a TourRequestTask when the device is online, or to an OfflineSaveTask when
 * it is not. resetForm clears the form for the next entry.
 */
package com.ralrobex.sarthak.view.home.fragments.tour;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.ActivityPresenter;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.CameraHelper;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.GoogleMapDelegate;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.LocalDataSource;
import com.ralrobex.sarthak.LocationCallback;
import com.ralrobex.sarthak.MapMarker;
import com.ralrobex.sarthak.MarkerOptions;
import com.ralrobex.sarthak.MapReadyListener;
import com.ralrobex.sarthak.MapRemoteException;
import com.ralrobex.sarthak.MultiRoleHandler;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.OfflineSaveCallback;
import com.ralrobex.sarthak.OfflineSaveTask;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.TourRequestTask;
import com.ralrobex.sarthak.MultiRoleCallback;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Implementing TextWatcher lets both text fields share one listener, and implementing
 * LocationCallback lets the host activity push location fixes to this fragment.
 */
@SuppressLint("NonConstantResourceId")
public class Tour extends BaseFragment implements TextWatcher, LocationCallback {
    @BindView(R.id.activityLayout)
    public TextInputLayout activityLayout;
    @BindView(R.id.remarkLayout)
    public TextInputLayout remarkLayout;
    @BindView(R.id.locationProgressLayout)
    public LinearLayout locationProgressLayout;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.mapView)
    public MapView mapView;
    /**
     * An empty string means no photo has been taken yet, and submitForm refuses to submit while it
     * stays empty.
     */
    public String imageBase64 = "";
    /**
     * The camera zooms only on the first fix. onViewCreated sets this back to true, so a recreated
     * view zooms again.
     */
    public boolean isFirstLocationUpdate = true;

    /**
     * The presenter is built in onViewCreated, which the fragment lifecycle runs before onResume
     * and any location callback that uses it.
     */
    public ActivityPresenter presenter;
    /**
     * While this is null, updateMapLocation does nothing.
     */
    public ResponseHandler googleMap;
    public LatLng currentLatLng;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.tour_fragment_new, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((HostActivity) requireActivity()).setTitle(getString(R.string.tour_title));
        ((HostActivity) requireActivity()).setupToolbar();
        ((HostActivity) requireActivity()).locationCallback = this;
        // Passing the activity's latest known location right away means the screen does not have
        // to wait for the next fix.
        presenter.updateLocation(((HostActivity) requireActivity()).currentLocation);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every view field stays null until it runs.
        ButterKnife.bind(this, view);

        // The presenter gets this fragment as its view, and submitForm later reaches the stored
        // user and database through this handler.
        presenter = new ActivityPresenter(requireContext(), MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)), this, ActivityPresenter.KIND_TOUR);
        // One watcher serves both fields, and onTextChanged uses input focus to tell them apart.
        Objects.requireNonNull(activityLayout.getEditText()).addTextChangedListener(this);
        Objects.requireNonNull(remarkLayout.getEditText()).addTextChangedListener(this);
        isFirstLocationUpdate = true;
        mapView.setVisibility(View.VISIBLE);
        // MapView needs lifecycle calls forwarded to it, and onCreate must run before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(new MapReadyListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = CameraHelper.getImageFromResult(requireContext(), requestCode, resultCode, data);
        // A null bitmap leaves the earlier photo and preview as they were.
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG quality 30 on a scale of 0 to 100 keeps the Base64 text sent in the request
            // small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
            imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            imageView.setImageBitmap(bitmap);
        }
    }

    @OnClick
    public void capturePhoto() {
        // Without camera permission, the app asks for it with request code 408.
        // onRequestPermissionsResult matches that code and calls this method again.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 408);
        else {
            // These are static fields, so the 300x300 size must be set before openCamera reads it.
            CameraHelper.imageWidth = 300;
            CameraHelper.imageHeight = 300;
            CameraHelper.openCamera(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This checks the real permission state instead of grantResults, so a denial simply ends
        // without opening the camera.
        if (requestCode == 408 && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            capturePhoto();
    }

    @Override
    public final void onLocationChanged(Location location) {
        presenter.updateLocation(location);
    }

    /**
     * Only onTextChanged reacts to typing, and this method and beforeTextChanged are empty only
     * because the interface requires them.
     */
    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focused view decides which field gets checked, so a change to a field without focus
        // is not checked here.
        View currentFocus = requireActivity().getCurrentFocus();
        if (currentFocus == activityLayout.getEditText()) {
            // Clearing the error first means it comes back only if the text is still invalid.
            activityLayout.setError(null);
            // The work name fails when it is empty or when isValidText rejects it, but the remark
            // below is checked only by isValidText.
            if ((activityLayout.getEditText() != null && activityLayout.getEditText().getText().toString().isEmpty()) || !NetworkUtils.isValidText(Objects.requireNonNull(activityLayout.getEditText()).getText().toString()))
                activityLayout.setError(getResources().getText(R.string.enter_activity_name_message));

        } else if (currentFocus == remarkLayout.getEditText()) {
            remarkLayout.setError(null);
            if (!NetworkUtils.isValidText(Objects.requireNonNull(remarkLayout.getEditText()).getText().toString()))
                remarkLayout.setError(getResources().getText(R.string.enter_remark_name_message));
        }
    }

    public final void showAddressAndAccuracy(String address, Location location) {
        // The "0.00" pattern gives two decimals, so an accuracy of 12.3456 shows as "Accuracy =
        // 12.35" under the address.
        DecimalFormat df = new DecimalFormat("0.00");
        this.address.setText(address + "\nAccuracy = " + df.format(location.getAccuracy()));
        this.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The stored position is drawn at once if the map is ready.
        updateMapLocation();
    }

    public final void updateMapLocation() {
        // If the map or the position is missing, nothing is drawn.
        if (googleMap != null && currentLatLng != null) {
            // direct call on the map's delegate (transaction code 14)
            try {
                zza delegate = (GoogleMapDelegate) googleMap.payload;
                delegate.zzc(14, delegate.zza());
            } catch (RemoteException e) {
                // A failure in this first delegate call reaches the caller as an unchecked
                // MapRemoteException.
                throw new MapRemoteException(e);
            }
            // Any exception from here on is caught and dropped. If one happens before the camera
            // step, isFirstLocationUpdate stays true and the next fix tries the zoom again.
            try {
                MarkerOptions options = new MarkerOptions();
                LatLng latLng = currentLatLng;
                if (latLng == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                // The marker is placed at the latest fix and titled "Your location".
                options.position = latLng;
                options.title = "Your location";
                MapMarker marker = googleMap.addMarker(options);
                try {
                    marker.delegate.zzD();
                } catch (RemoteException e) {
                    throw new MapRemoteException(e);
                }
                if (isFirstLocationUpdate) {
                    // Zoom 17 is used only on the first fix, so later fixes move the marker but
                    // leave the camera where the user put it.
                    googleMap.animateCamera(CameraHelper.newLatLngZoom(currentLatLng, 17f));
                    isFirstLocationUpdate = false;
                }
            } catch (Exception e) {
            }
        }
    }

    public final void showConnectionError() {
        // The dialog has one "Ok" button and an empty second label, the same as every other dialog
        // on this screen.
        String title = getResources().getString(R.string.something_went_worng), message = getResources().getString(R.string.server_unavailable);
        DialogUtils.createDialog(requireActivity(), title, message, true, "Ok", "", null, null).show();
    }

    public final void showErrorMessage(String error) {
        // The error text from the caller is shown as the dialog message.
        String title = getResources().getString(R.string.something_went_worng), message = error;
        DialogUtils.createDialog(requireActivity(), title, message, true, "Ok", "", null, null).show();
    }


    /**
     * Runs after a successful submission. It clears both text fields, the image preview and the
     * photo, then shows a success dialog.
     */
    public final void resetForm() {
        Objects.requireNonNull(activityLayout.getEditText()).setText("");
        Objects.requireNonNull(remarkLayout.getEditText()).setText("");
        imageView.setImageResource(R.drawable.add_image);
        // An empty value here makes submitForm ask for a new photo before the next entry.
        imageBase64 = "";
        String title = getResources().getString(R.string.success), message = "Tour submitted successfully";
        DialogUtils.createDialog(requireActivity(), title, message, true, "Ok", "", null, null).show();
    }

    // validate the form, then submit it along the path chosen by network availability
    @OnClick
    public void submitForm() {
        String workName = Objects.requireNonNull(activityLayout.getEditText()).getText().toString();
        String remark = Objects.requireNonNull(remarkLayout.getEditText()).getText().toString();
        // The cast expects presenter.view to hold a Tour, such as the this passed when the
        // presenter was built.
        Tour fragment = (Tour) presenter.view;
        // The checks run in this order: work name, remark, photo, location. Only the first one
        // that fails shows a message, so an empty work name with no photo shows only the work-name
        // error.
        if (!workName.isEmpty() && NetworkUtils.isValidText(workName)) {
            if (!NetworkUtils.isValidText(remark)) {
                // Both errors are cleared first so that only the remark message is shown.
                fragment.activityLayout.setError(null);
                fragment.remarkLayout.setError(null);
                fragment.remarkLayout.setError(fragment.getResources().getText(R.string.enter_remark_name_message));
            } else if (imageBase64.isEmpty()) {
                DialogUtils.createDialog(fragment.requireActivity(), fragment.getResources().getString(R.string.validation_error),
                        fragment.getResources().getString(R.string.please_capture_image), true, "Ok", "", null, null).show();
            } else if (presenter.location == null) {
                DialogUtils.createDialog(fragment.requireActivity(), fragment.getResources().getString(R.string.required_location_message),
                        fragment.getResources().getString(R.string.location_not_available), true, "Ok", "", null, null).show();
            } else {
                LoadingDialog.show(getString(R.string.submitting_data_please_wait));
                MultiRoleHandler handler = (MultiRoleHandler) presenter.handler;
                // The logged-in user comes from the handler's secondary ActionHolder, whose extra
                // holds a TaskDispatcher.
                UserNew user = ((TaskDispatcher) ((ActionHolder) handler.secondary).extra).getLoggedInUser();
                TourRequest request = new TourRequest();
                request.setUserId(user.getUserID());
                // String.valueOf writes the numbers as plain decimal text, so a latitude of 28.5
                // is sent as "28.5".
                request.setLatitude(String.valueOf(((Location) presenter.location).getLatitude()));
                request.setLongitude(String.valueOf(((Location) presenter.location).getLongitude()));
                request.setAccuarcy(String.valueOf(((Location) presenter.location).getAccuracy()));
                request.setWorkName(workName);
                request.setRemark(remark);
                request.setBase64String(imageBase64);
                // The address is whatever the presenter stored last, cast to String.
                request.setAddress((String) presenter.address);
                // Both paths work on the session's database. When online, a TourRequestTask loads
                // this user's stored tours with a callback that carries the request.
                // When offline, the request goes to OfflineSaveTask.
                boolean online = NetworkUtils.isNetworkAvailable((Context) presenter.context);
                ActionHolder holder = (ActionHolder) handler.secondary;
                if (online) {
                    MultiRoleCallback repository = new MultiRoleCallback((Database) holder.payload, 28);
                    Integer userId = user.getUserID();
                    MultiRoleHandler callback = new MultiRoleHandler(presenter, request, 27);
                    // The task gets the user id, so it loads only this user's stored tours.
                    new TourRequestTask(repository, callback, userId, 0).execute();
                } else {
                    LocalDataSource repository = new LocalDataSource((Database) holder.payload);
                    OfflineSaveCallback callback = new OfflineSaveCallback(presenter);
                    // OfflineSaveTask.TOUR_REQUEST marks what kind of request is stored in the
                    // local database.
                    new OfflineSaveTask(repository, callback, request, OfflineSaveTask.TOUR_REQUEST).execute();
                }
            }
        } else {
            // Both errors are cleared first so that only the work-name message is shown.
            fragment.activityLayout.setError(null);
            fragment.remarkLayout.setError(null);
            fragment.activityLayout.setError(fragment.getResources().getText(R.string.enter_work_name_message));
        }
    }


}
