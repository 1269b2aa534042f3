/*
 * Shows a map for marking the user's office, and keeps the latest location fix whose accuracy is
 * 100 or less. When the child map fragment reports ready, onMapReady stores the map and shows a
 * wide starting view. If the host activity already holds a good enough fix, onMapReady also stores
 * it in lastLocation and moves the camera to it at zoom 16, and onLocationChanged does the same
 * for each later fix. Tapping the mark button builds a request from lastLocation and the logged-in
 * user's token, and hands it to an address lookup that reports to the presenter. The presenter is
 * created in onViewCreated and must exist before that tap.
 */
package com.ralrobex.sarthak.view.home.fragments.office_location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ralrobex.sarthak.HostActivity;
import com.ralrobex.sarthak.ForgotPresenter;
import com.ralrobex.sarthak.BaseFragment;
import com.ralrobex.sarthak.MapReadyCallback;
import com.ralrobex.sarthak.MapRemoteException;
import com.ralrobex.sarthak.LoadingDialog;
import com.ralrobex.sarthak.CameraHelper;
import com.ralrobex.sarthak.DialogUtils;
import com.ralrobex.sarthak.NetworkUtils;
import com.ralrobex.sarthak.OfficeLocationCallback;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.ApiCallback;
import com.ralrobex.sarthak.data.modal.MarkOfficeLocationRequest;
import com.ralrobex.sarthak.data.modal.UserNew;
import com.ralrobex.sarthak.ActionHolder;
import com.ralrobex.sarthak.TaskDispatcher;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.MultiRoleHandler;
import androidx.core.content.ContextCompat;
import com.ralrobex.sarthak.RetryClickListener;
import com.ralrobex.sarthak.LoggerFactory;
import com.ralrobex.sarthak.GoogleMapDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.ralrobex.sarthak.CursorUtil;

/**
 * Acts both as the presenter's view and as the map-ready callback; markOfficeLocation casts
 * presenter.view back to this class to show its offline dialog.
 */
@SuppressLint("NonConstantResourceId")
public class CaptureOfficeLocation extends BaseFragment implements MapReadyCallback {

    /**
     * Null until onMapReady runs, and onLocationChanged ignores fixes while it is null. The
     * zoom-16 camera moves go through its payload delegate rather than through moveCamera.
     */
    public ResponseHandler googleMap;
    public ForgotPresenter presenter;
    /**
     * Holds only fixes with accuracy of 100 or less. While it stays null, tapping the mark button
     * shows a toast instead of saving.
     */
    public Location lastLocation;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.capture_office_location_fragment, container, false);
    }

    /**
     * Runs on every resume, so coming back to this screen sets its retry listener and its title on
     * the host activity again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((HostActivity) requireActivity()).setActionListener(new RetryClickListener(this, 2));
        ((HostActivity) requireActivity()).setTitle(getString(R.string.mark_office_location));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // getMapAsync must run on the main thread; onMapReady runs once the map is created.
            mapFragment.getMapAsync(this);
        }
        // Built after the map request. markOfficeLocation reads presenter.repository,
        // presenter.context and presenter.view, so this must run before any tap on the mark
        // button.
        this.presenter = new ForgotPresenter(requireContext(), MultiRoleHandler.getInstance(ResponseHandler.getClient(), new ActionHolder(requireContext(), 18)),
                this, 2, false);
    }

    /**
     * Sets the wide start view first, so a later zoom-16 move to a good fix takes over from it.
     * Example: a host fix with accuracy 35 becomes lastLocation and the camera centres on it. A
     * fix with accuracy 150 leaves lastLocation as it was, and the view stays at zoom 4.
     */
    @Override
    public final void onMapReady(ResponseHandler googleMap) {

        this.googleMap = googleMap;
        //start with a wide view at zoom 4
        ApiCallback cameraUpdate = CameraHelper.newLatLngZoom(new LatLng(20.5937, 78.9629), 4);
        googleMap.moveCamera(cameraUpdate);
        googleMap.setMapType(2);
        // currentLocation is whatever the host activity last stored. When it is null the method
        // ends here without turning on the my-location layer, even if permission is granted.
        Location location = ((HostActivity) requireActivity()).currentLocation;
        if (location != null) {
            if (location.getAccuracy() <= 100) {
                lastLocation = location;
                //move the camera to the known location
                if (this.googleMap != null) {
                    ApiCallback update = CameraHelper.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 16);
                    try {
                        //camera update sent straight to the map delegate
                        zza delegate = (GoogleMapDelegate) this.googleMap.payload;
                        IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
                        Parcel parcel = delegate.zza();
                        zzc.zzg(parcel, wrapper);
                        delegate.zzc(5, parcel);
                    } catch (RemoteException e) {
                        // The RemoteException is rethrown wrapped in MapRemoteException, and
                        // nothing in this fragment catches it.
                        throw new MapRemoteException(e);
                    }
                }
            }
            // With neither fine nor coarse
            // location granted, the method returns before enableMyLocation.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Reached only with a non-null host fix and at least one location permission, whatever
            // that fix's accuracy was.
            googleMap.enableMyLocation();
        }
    }



    /**
     * Fixes that arrive before the map is ready, or with accuracy above 100, are dropped without
     * touching lastLocation. An accepted fix replaces lastLocation and recentres the camera at
     * zoom 16 through the same delegate parcel as onMapReady.
     */
    @Override
    public final void onLocationChanged(Location location) {
        if (this.googleMap == null) {
            //no google map then no new location
            return;
        }
        //now accuracy is checked
        if (!(location.getAccuracy() <= 100)) {
            //no use of it
            return;
        }

        //other wise now update map
        this.lastLocation = location;
        if (this.googleMap != null) {
            ApiCallback update = CameraHelper.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16);
            try {
                //camera update sent straight to the map delegate
                zza delegate = (GoogleMapDelegate) googleMap.payload;
                IObjectWrapper wrapper = (IObjectWrapper) update.objectWrapper;
                Parcel parcel = delegate.zza();
                zzc.zzg(parcel, wrapper);
                delegate.zzc(5, parcel);
            } catch (RemoteException e) {
                throw new MapRemoteException(e);
            }
        }
        //asks the map delegate for its current state
        boolean myLocationEnabled;
        try {
            // Sends code 21 to the delegate and reads one boolean from the reply parcel into
            // myLocationEnabled, then recycles the parcel.
            zza delegate = (GoogleMapDelegate) googleMap.payload;
            Parcel parcel = delegate.zzJ(21, delegate.zza());
            myLocationEnabled = zzc.zzh(parcel);
            parcel.recycle();
        } catch (RemoteException e) {
            throw new MapRemoteException(e);
        }
        //now check permission in case
        if (myLocationEnabled || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.enableMyLocation();
        }
    }

    /**
     * Builds a dialog with the generic error title, the server-unavailable message, an "Ok" label,
     * an empty second label and no click handlers, and shows it at once.
     */
    public final void showErrorDialog() {
        DialogUtils.createDialog(requireActivity(), getResources().getString(R.string.something_went_worng),
                getResources().getString(R.string.server_unavailable),
                true,
                "Ok",
                "",
                null,
                null).show();
    }

    /**
     * Bound to the markOfficeLocation view by the generated binding. With a stored fix, it fills a
     * request with the user's access token, the fix's accuracy, latitude and longitude as decimal
     * strings, and an empty address. For example, accuracy 12.5f becomes "12.5". The request then
     * goes to CursorUtil.fetchAddress along with an OfficeLocationCallback that holds the
     * presenter and the request.
     */
    @OnClick
    public void markOfficeLocation() {
        LoggerFactory.log();
        Location location = this.lastLocation;
        if (location != null) {
            // The loading dialog is shown before the network check, so the offline branch has to
            // dismiss it itself.
            LoadingDialog.show(getString(R.string.saving_your_office_location));
            UserNew user = ((TaskDispatcher) ((ActionHolder) ((MultiRoleHandler) presenter.repository).secondary).extra).getLoggedInUser();
            MarkOfficeLocationRequest request = new MarkOfficeLocationRequest();
            request.setAccessToken(user.getAccessToken());
            request.setAccuarcy(String.valueOf(location.getAccuracy()));
            request.setLatitude(String.valueOf(location.getLatitude()));
            request.setLongitude(String.valueOf(location.getLongitude()));
            request.setAddress("");
            // This is the requireContext() value given when the presenter was built in
            // onViewCreated.
            Context context = (Context) presenter.context;
            // Offline, no request is sent: the loading dialog closes and only the network dialog appears.
            if (NetworkUtils.isNetworkAvailable(context)) {
                CursorUtil.fetchAddress(context, location, new OfficeLocationCallback(presenter, request));
            } else {
                LoadingDialog.dismiss();
                // presenter.view is this same fragment, passed as this when the presenter was
                // built, so the dialog appears over this screen's activity.
                Fragment view = (CaptureOfficeLocation) presenter.view;
                DialogUtils.createDialog(view.requireActivity(), view.getResources().getString(R.string.network_not_available),
                        view.getResources().getString(R.string.internet_connection_not_available),
                        true,
                        "Ok",
                        "",
                        null,
                        null).show();
            }
        } else {
            // Reached while no fix with accuracy of 100 or less has arrived yet.
            Toast.makeText(requireActivity(), getString(R.string.location_not_available), Toast.LENGTH_LONG).show();
        }
    }
}
