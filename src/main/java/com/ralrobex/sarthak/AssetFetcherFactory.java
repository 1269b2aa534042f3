/*
 * Turns an asset manager and an asset path into the ImageTarget that reads that asset.
 */
package com.ralrobex.sarthak;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    ImageTarget openAsset(AssetManager assetManager, String assetPath);
}
