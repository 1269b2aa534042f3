package com.ralrobex.sarthak;

import android.os.SystemClock;

public abstract class TimeUtils {
    public static final int UNUSED_FLAG = 0;
    /**
     * Multiplying nanoseconds by 1e-9 gives seconds. Example: 2,000,000,000 ns gives 2.0.
     */
    public static final double NANOS_TO_SECONDS = 1.0 / Math.pow(10, 9);

    /**
     * startTime must come from SystemClock.elapsedRealtimeNanos.
     */
    public static double elapsedSeconds(long startTime) {
        return (SystemClock.elapsedRealtimeNanos() - startTime) * NANOS_TO_SECONDS;
    }
}
