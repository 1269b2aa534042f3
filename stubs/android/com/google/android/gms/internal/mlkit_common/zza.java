// Stand-in for ML Kit's internal handler class (com.google.android.gms.internal.mlkit_common.zza),
// which can't be had. MultiRoleCallback only builds it on a Looper.
package com.google.android.gms.internal.mlkit_common;

import android.os.Handler;
import android.os.Looper;

public class zza extends Handler {
    public zza(Looper looper) {
        super(looper);
    }
}
