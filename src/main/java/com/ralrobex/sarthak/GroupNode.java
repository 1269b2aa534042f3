/*
 * Node of a circular doubly linked list of groups. next and prev point at the node itself until it
 * is linked into a ring, and values starts null.
 */
package com.ralrobex.sarthak;

import java.util.List;

/**
 * One key's group in the grouped ring: the key, its values and its neighbours. A new node is a ring
 * of one.
 */
public class GroupNode {
    public final Object key;
    public List<Object> values;
    public GroupNode next;
    public GroupNode prev;

    public GroupNode(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
