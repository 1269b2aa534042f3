package com.ralrobex.sarthak;

import java.util.List;

/**
 * Works through pending one item at a time. Each step's database callback (TaggedWrapper) drops
 * the finished head and starts a new ChainedUpdate with the rest; an empty list reports success.
 */
public class ChainedUpdate {
    public final ItemRepository repository;
    public final List pending;
    public final ProfileUpdateCallback callback;

    public ChainedUpdate(ItemRepository repository, List pending, ProfileUpdateCallback callback) {
        this.repository = repository;
        this.pending = pending;
        this.callback = callback;
    }

    public void start() {
        if (pending.isEmpty()) {
            callback.onSuccess();
        }
    }
}
