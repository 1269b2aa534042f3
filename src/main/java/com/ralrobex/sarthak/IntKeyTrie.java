package com.ralrobex.sarthak;

import android.util.SparseArray;

public final class IntKeyTrie {
    public KeyResolver value;
    public final SparseArray<IntKeyTrie> children;

    public IntKeyTrie(int i) {
        this.children = new SparseArray<>(i);
    }

    /**
     * Adds one level per key position, from i through i2 inclusive, and creates missing children
     * on the way. The resolver is stored at the last node, so i=0, i2=2 stores it three levels
     * down.
     */
    public final void insert(KeyResolver KeyResolverVar, int i, int i2) {
        int keyAt = KeyResolverVar.keyAt(i);
        IntKeyTrie keyResolverVar2 = this.children == null ? null : this.children.get(keyAt);
        if (keyResolverVar2 == null) {
            keyResolverVar2 = new IntKeyTrie(1);
            this.children.put(KeyResolverVar.keyAt(i), keyResolverVar2);
        }
        if (i2 > i) {
            keyResolverVar2.insert(KeyResolverVar, i + 1, i2);
        } else {
            keyResolverVar2.value = KeyResolverVar;
        }
    }
}
