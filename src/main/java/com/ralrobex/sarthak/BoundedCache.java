package com.ralrobex.sarthak;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used cache holding at most maxSize entries.
 */
public class BoundedCache {
    private final long maxSize;
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(100, 0.75f, true);

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        Object previous = entries.put(key, value);
        while (entries.size() > maxSize) {
            Map.Entry<Object, Object> eldest = entries.entrySet().iterator().next();
            entries.remove(eldest.getKey());
        }
        return previous;
    }
}
