// Stand-in for ML Kit's internal usage-log handle (ML Kit can't be had here): one per library
// name; it logs nothing.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.HashMap;
import java.util.Map;

public final class zzlg {
    private static final Map<String, zzlg> handles = new HashMap<>();
    private final String name;

    private zzlg(String name) {
        this.name = name;
    }

    public static synchronized zzlg zzb(String name) {
        zzlg handle = handles.get(name);
        if (handle == null) {
            handle = new zzlg(name);
            handles.put(name, handle);
        }
        return handle;
    }

    public String getName() {
        return name;
    }
}
