/*
 * Wraps newer Android platform calls (package-info flag objects, typed Bundle parcel lookup and
 * back-gesture callbacks) behind static methods, so callers must reach them only on Android
 * releases that provide these APIs.
 */
package com.ralrobex.sarthak;

import android.app.PendingIntent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils {
    /**
     * Requests the manifest metadata along with the application info.
     */
    public static PackageManager.ApplicationInfoFlags getAppInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero asks for no extra package details.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object getDialogIntent(Bundle bundle) {
        // The typed lookup returns null when the key is absent or holds a value of another type.
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallbackImpl backCallback) {
        // The overlay priority makes this callback run before default-priority ones.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backCallback);
    }
}
