/*
 * Resource wrapper that pairs a bitmap with the Glide BitmapPool it belongs to.
 */
package com.ralrobex.sarthak;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A bitmap resource returned to its pool when recycled.
 */
public final class BitmapFrameResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapFrameResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Object get() {
        // Hands back the held bitmap itself, not a copy.
        return bitmap;
    }
}
