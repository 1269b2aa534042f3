// Stand-in for the Google Maps SDK's SupportMapFragment (the SDK cannot run here).
// Written from the app's caller: CaptureOfficeLocation (declared in capture_office_location_fragment).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.MapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that will hold a map. No map is created here (its view is an empty area), so callbacks
 * given to getMapAsync stay pending.
 */
public class SupportMapFragment extends Fragment {
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        pendingCallbacks.add(callback);
    }
}
