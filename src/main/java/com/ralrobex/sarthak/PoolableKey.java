/*
 * Contract for keys borrowed from a pool. release returns the key so it can be reused.
 */
package com.ralrobex.sarthak;

/**
 * A pooled key; release hands it back to its pool.
 */
public interface PoolableKey {
    void release();
}
