/*
 * ModelLoaderRef holding a MapCreator and a kind number, both fixed at construction.
 */
package com.ralrobex.sarthak;

public final class MapLoader implements ModelLoaderRef {
    public final MapCreator creator;
    public final int kind;

    public MapLoader(MapCreator creator, int kind) {
        this.creator = creator;
        this.kind = kind;
    }
}
