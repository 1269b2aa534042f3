/*
 * Builds WindowInsetsCompat objects on top of a platform WindowInsets.Builder. Each setter
 * converts the compat Insets to platform insets and passes them to WindowInsetsHelper, and build
 * wraps the platform result in a compat object. The builder can start empty or from an existing
 * WindowInsetsCompat. If that object has no platform insets, a fresh builder is used instead.
 */
package com.ralrobex.sarthak;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsBuilderImpl extends WindowInsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = WindowInsetsHelper.newBuilder();
    }

    public WindowInsetsBuilderImpl(WindowInsetsCompat insets) {
        super(insets);
        WindowInsets platformInsets = insets.toWindowInsets();
        this.builder = platformInsets != null ? WindowInsetsHelper.newBuilderFrom(platformInsets) : WindowInsetsHelper.newBuilder();
    }

    @Override
    public WindowInsetsCompat build() {
        applyPending();
        WindowInsetsCompat result = WindowInsetsCompat.create(null, this.builder.build());
        // Copies the base class's insetsArray onto the built result, so values held there as well
        // as those in the platform builder reach the returned object.
        result.impl.setInsets(this.insetsArray);
        return result;
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        WindowInsetsHelper.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(Insets insets) {
        WindowInsetsHelper.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(Insets insets) {
        WindowInsetsHelper.setSystemGestureInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(Insets insets) {
        WindowInsetsHelper.setTappableElementInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setDisplayCutoutInsets(Insets insets) {
        WindowInsetsHelper.setDisplayCutoutInsets(this.builder, insets.toPlatformInsets());
    }

}
