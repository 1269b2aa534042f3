// Stand-in for the lifecycle-keyed request manager store of newer Glide releases (absent from the
// served Glide 4.12): only the map LifecycleCleanup removes entries from.
package com.bumptech.glide.manager;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.RequestManager;

import java.util.HashMap;
import java.util.Map;

public final class LifecycleRequestManagerRetriever {
    public final Map<Lifecycle, RequestManager> lifecycleToRequestManager = new HashMap<>();
}
