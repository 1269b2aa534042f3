package com.ralrobex.sarthak;

import android.util.SparseArray;

public final class IntKeyTrie {
    public KeyResolver value;
    public final SparseArray<IntKeyTrie> children;

    public IntKeyTrie(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    /**
     * Adds one level per key position, from start through end inclusive, and creates missing children
     * on the way. The resolver is stored at the last node, so start=0, end=2 stores it three levels
     * down.
     */
    public final void insert(KeyResolver key, int start, int end) {
        int keyAt = key.keyAt(start);
        IntKeyTrie child = this.children == null ? null : this.children.get(keyAt);
        if (child == null) {
            child = new IntKeyTrie(1);
            this.children.put(key.keyAt(start), child);
        }
        if (end > start) {
            child.insert(key, start + 1, end);
        } else {
            child.value = key;
        }
    }
}
