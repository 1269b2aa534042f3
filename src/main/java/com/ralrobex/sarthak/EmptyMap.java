package com.ralrobex.sarthak;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

/**
 * The shared immutable empty map.
 */
public final class EmptyMap extends AbstractMap implements Serializable {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    @Override
    public Set entrySet() {
        return EmptySetHolder.INSTANCE;
    }
}
