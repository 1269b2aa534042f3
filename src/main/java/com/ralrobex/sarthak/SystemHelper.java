package com.ralrobex.sarthak;

import android.app.Activity;
import android.app.KeyguardManager;
import android.os.VibrationEffect;

/**
 * System service calls of newer API levels.
 */
public final class SystemHelper {
    private SystemHelper() {
    }

    // API 26: keyguard dismissal without a callback
    public static void requestDismissKeyguard(KeyguardManager keyguardManager, Activity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }

    // API 26: timings and amplitudes are index-paired; -1 plays the pattern once.
    public static VibrationEffect createWaveform(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
