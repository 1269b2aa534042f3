/*
 * Mutable state of one Glide source fetch. Every field starts null except helper, which is created
 * with the task, so the cache strategy slot always exists.
 */
package com.ralrobex.sarthak;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A source fetch in progress: the current request, where results go and the cache strategy.
 */
public class ImageLoadTask {
    public ModelLoader.LoadData currentRequest;
    public Dispatcher callback;
    public Key originalKey;
    public Object cachedData;
    public final Helper helper = new Helper();

    public static final class Helper {
        public DiskCacheStrategy cacheStrategy;
    }
}
