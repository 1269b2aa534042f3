// Stand-in for ML Kit's internal input-image logger (ML Kit can't be had here): it logs nothing.
package com.google.android.gms.internal.mlkit_vision_common;

public final class zzli {
    private zzli() {
    }

    /** Records one input image: format, source, start time, height, width, byte size, rotation. */
    public static void zza(zzlg handle, int format, int source, long startTime, int height, int width, int byteCount, int rotation) {
    }
}
