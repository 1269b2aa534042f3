/*
 * Records one asset's AssetManager, path and int kind as an ImageTarget; all three are final, so
 * each asset needs its own instance.
 */
package com.ralrobex.sarthak;

import android.content.res.AssetManager;

/**
 * Opens a stream on one asset.
 */
public final class AssetStreamFetcher implements ImageTarget {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public AssetStreamFetcher(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }
}
