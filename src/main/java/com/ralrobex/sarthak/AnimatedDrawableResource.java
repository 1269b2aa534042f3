/*
 * Wraps an AnimatedImageDrawable as a Resource; get returns the same drawable every time, and kind
 * is stored but not read here.
 */
package com.ralrobex.sarthak;

import android.graphics.drawable.AnimatedImageDrawable;

/**
 * A decoded animated image.
 */
public final class AnimatedDrawableResource implements Resource {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return drawable;
    }
}
