/*
 * Pairs app Resources with a UnitLoader as a ModelLoaderRef; both are final and set once in the
 * constructor.
 */
package com.ralrobex.sarthak;

import android.content.res.Resources;

/**
 * A loader reading from app resources.
 */
public final class AssetSourceLoader implements ModelLoaderRef {
    public final Resources resources;
    public final UnitLoader factory;

    public AssetSourceLoader(Resources resources, UnitLoader factory) {
        this.resources = resources;
        this.factory = factory;
    }
}
