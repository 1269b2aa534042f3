/*
 * Bundles an AssetManager, the factory that opens asset paths on it and an int kind as a
 * ModelLoaderRef; all three are fixed at construction.
 */
package com.ralrobex.sarthak;

import android.content.res.AssetManager;

public final class AssetLoader implements ModelLoaderRef {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;
    public final int kind;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory, int kind) {
        this.assetManager = assetManager;
        this.factory = factory;
        this.kind = kind;
    }
}
