/*
 * Thin static wrappers that build an adaptive icon drawable from background and foreground layers,
 * or an Icon from a single adaptive bitmap.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

public abstract class AdaptiveIconUtils {

    public static Drawable createAdaptiveDrawable(Drawable background, Drawable foreground) {
        return new AdaptiveIconDrawable(background, foreground);
    }

    public static Icon createAdaptiveIcon(Bitmap icon) {
        return Icon.createWithAdaptiveBitmap(icon);
    }

}
