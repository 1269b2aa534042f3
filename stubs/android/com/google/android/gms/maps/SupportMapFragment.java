// Stand-in for the Google Maps SDK's SupportMapFragment (the SDK cannot run here).
// Written from the app's caller: CaptureOfficeLocation (declared in capture_office_location_fragment).
package com.google.android.gms.maps;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.MapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that will hold a map. No map is created here, so callbacks given to getMapAsync stay
 * pending.
 */
public class SupportMapFragment extends Fragment {
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public SupportMapFragment() {
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        pendingCallbacks.add(callback);
    }
}
