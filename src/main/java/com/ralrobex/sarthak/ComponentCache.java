/*
 * First-come cache entry per component kind, created and looked up while holding the registry's
 * lock.
 */
package com.ralrobex.sarthak;

/**
 * One cached component. value is the ContextComponent first registered for its kind.
 */
public final class ComponentCache {
    public final Object value;

    public ComponentCache(Object value) {
        this.value = value;
    }

    /**
     * Returns the cache entry for the component's kind, registering this component when the kind
     * has none yet. A later component of the same kind is dropped in favour of the cached one.
     */
    public static ComponentCache getOrCreate(ComponentRegistry registry, ContextComponent component) {
        // Locking on the registry makes the lookup and insert a single step, so two threads asking
        // for the same kind get the same entry.
        synchronized (registry) {
            ComponentCache cache = registry.caches.get(component.kind);
            if (cache == null) {
                cache = new ComponentCache(component);
                // Keyed by kind alone. A second kind-18 ContextComponent gets back the entry that
                // holds the first one.
                registry.caches.put(component.kind, cache);
            }
            return cache;
        }
    }
}
