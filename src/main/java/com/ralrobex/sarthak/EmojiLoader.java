/*
 * Lazily created singleton that tracks the emoji load state and the callbacks waiting on
 * initialization.
 */
package com.ralrobex.sarthak;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Process-wide emoji loader with its load state (0 loading, 1 loaded, 2 failed, 3 default).
 */
public final class EmojiLoader {
    public static EmojiLoader instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final Set<InitCallback> initCallbacks = new HashSet<>();
    public int loadState = 3;

    /**
     * synchronized, so concurrent first calls create exactly one instance.
     */
    public static synchronized EmojiLoader get() {
        if (instance == null) {
            instance = new EmojiLoader();
        }
        return instance;
    }

    public int getLoadState() {
        // Reads under the read lock so that a writer holding the write lock is never seen
        // mid-update.
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }
}
