/*
 * Map entry node that belongs to a circular doubly linked list through next and prev and also to a
 * tree through parent, left and right. A new node starts at height 1. The no-argument constructor
 * makes a header node linked to itself, and the other constructor splices a node in.
 */
package com.ralrobex.sarthak;

import java.util.Map;

public final class TreeNode implements Map.Entry {
    public final Object key;
    public Object value;
    public int height;
    public TreeNode next, prev;
    public TreeNode parent, left, right;

    /**
     * prev and next must be non-null. The new node becomes prev.next and next.prev, which places
     * it between them.
     */
    public TreeNode(TreeNode parent, Object key, TreeNode next, TreeNode prev) {
        this.parent = parent;
        this.key = key;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        prev.next = this;
        next.prev = this;
    }

    public TreeNode() {
        key = null;
        prev = next = this;
    }

    @Override
    public final boolean equals(Object obj) {
        // Follows the Map.Entry contract, so a node equals any entry with an equal key and value,
        // with nulls matching nulls.
        return obj instanceof Map.Entry && (key == null ? ((Map.Entry) obj).getKey() == null : key.equals(((Map.Entry) obj).getKey())) && (value == null ? ((Map.Entry) obj).getValue() == null : value.equals(((Map.Entry) obj).getValue()));
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // Example: a key hash of 6 and a value hash of 3 give 6 ^ 3 = 5, and a null key or value
        // counts as 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final Object setValue(Object object) {
        Object oldValue = value;
        value = object;
        return oldValue;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
