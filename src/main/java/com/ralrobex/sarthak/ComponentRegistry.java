/*
 * Lazily created singleton holding the map that ComponentCache fills, with one entry per integer
 * kind.
 */
package com.ralrobex.sarthak;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide table of cached components, one per component kind.
 */
public final class ComponentRegistry {
    public static ComponentRegistry instance;
    /**
     * A plain HashMap, so callers must hold the registry's monitor while using it, as
     * ComponentCache.getOrCreate does.
     */
    public final Map<Integer, ComponentCache> caches = new HashMap<>();

    public static synchronized ComponentRegistry getInstance() {
        if (instance == null) {
            instance = new ComponentRegistry();
        }
        return instance;
    }
}
