/*
 * Wraps a MessageDigest so Glide's FactoryPools can pool and reuse it instead of creating one per
 * key.
 */
package com.ralrobex.sarthak;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled MessageDigest used to hash cache keys.
 */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    /**
     * The verifier lets the pool flag use of an instance after it has gone back to the pool.
     */
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
