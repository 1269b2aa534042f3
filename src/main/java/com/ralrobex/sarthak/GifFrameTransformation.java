/*
 * Applies a bitmap Transformation to animated GIFs by running it on the first frame and
 * registering it on the drawable together with that transformed frame. Equality, hash code and
 * disk cache key all come from the delegate, so caching treats two instances as the same exactly
 * when their delegates are equal.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class GifFrameTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> delegate;

    public GifFrameTransformation(Transformation<Bitmap> delegate) {
        Preconditions.checkNotNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();
        // The pool lets Glide reuse the frame's bitmap once this wrapper is recycled.
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformed = delegate.transform(context, bitmapResource, outWidth, outHeight);
        // Recycled only when the delegate returned a different resource; if it returned the same
        // one, recycling would free the frame still in use.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedFrame = transformed.get();
        gifDrawable.setFrameTransformation(delegate, transformedFrame);
        // The original resource is returned, since the change lives inside the drawable itself.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
