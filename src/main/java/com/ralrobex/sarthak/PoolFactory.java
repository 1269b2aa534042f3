/*
 * Factory a Glide pool calls when it has no recycled holder free. Each call builds a holder around
 * a fresh SHA-256 MessageDigest.
 */
package com.ralrobex.sarthak;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Creates the SHA-256 digest holders of the key pool.
 */
public final class PoolFactory implements FactoryPools.Factory<DigestHolder> {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is rewrapped
            // unchecked rather than declared.
            throw new RuntimeException(e);
        }
    }
}
