// Stand-in for the Google Maps SDK's SupportMapFragment (the SDK cannot run here).
// Written from the app's caller: CaptureOfficeLocation (declared in capture_office_location_fragment).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralrobex.sarthak.MapReadyCallback;
import com.ralrobex.sarthak.ResponseHandler;
import com.ralrobex.sarthak.GoogleMapDelegate;

/**
 * A fragment that holds a map. There is no renderer here: the map handed to getMapAsync's
 * callbacks (on the main thread, after the call returns, as the SDK does) is the app's map object
 * (ResponseHandler kind 13) over a MapDelegateStandIn, which keeps what the app sets on it.
 */
public class SupportMapFragment extends Fragment {
    public final MapDelegateStandIn delegate = new MapDelegateStandIn();
    public ResponseHandler map;

    public SupportMapFragment() {
    }

    /** A blank view where the map would be drawn. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank FrameLayout; the SDK's fragment returns a view that draws the map.
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        if (map == null) {
            map = new ResponseHandler(new GoogleMapDelegate(delegate, MapDelegateStandIn.DESCRIPTOR));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
