// Stand-in for the Google Maps SDK's MapView (the SDK cannot run here).
// Written from the app's callers: Activity, Tour (and their _ViewBinding files).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrobex.sarthak.MapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that will hold a map. No map is created here, so callbacks given to getMapAsync stay
 * pending.
 */
public class MapView extends FrameLayout {
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, while the SDK's MapView builds its map from this call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void getMapAsync(MapReadyCallback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        pendingCallbacks.add(callback);
    }
}
