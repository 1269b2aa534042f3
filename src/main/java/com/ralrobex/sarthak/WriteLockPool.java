/*
 * Holds up to ten spare WriteLock objects for reuse, guarded by the deque's own monitor.
 */
package com.ralrobex.sarthak;

import java.util.ArrayDeque;

/**
 * Pool of unused write locks.
 */
public final class WriteLockPool {
    public final int kind;
    public final ArrayDeque<WriteLock> pool = new ArrayDeque<>();

    public WriteLockPool(int kind) {
        this.kind = kind;
    }

    public void offer(WriteLock lock) {
        synchronized (pool) {
            // Once ten are held, further locks are dropped.
            if (pool.size() < 10) {
                pool.offer(lock);
            }
        }
    }
}
