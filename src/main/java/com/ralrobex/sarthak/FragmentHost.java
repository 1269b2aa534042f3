/*
 * Plain holder: the deque is raw-typed, so entries must be cast when polled, and store stays null
 * until assigned.
 */
package com.ralrobex.sarthak;

import java.util.ArrayDeque;

/**
 * Keeps launches waiting for a result, oldest first, and the store to find their fragments in.
 */
public class FragmentHost {
    public final ArrayDeque pendingLaunches = new ArrayDeque();
    public ItemRepository store;
}
