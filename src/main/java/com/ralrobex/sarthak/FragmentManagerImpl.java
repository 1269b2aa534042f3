/*
 * Plain holder: the typed request deque is created empty, while fragmentStore stays null until
 * assigned.
 */
package com.ralrobex.sarthak;

import java.util.ArrayDeque;

/**
 * Pending permission requests and the store their fragments are found in.
 */
public final class FragmentManagerImpl {
    public final ArrayDeque<PermissionRequest> pendingRequests = new ArrayDeque<>();
    public ItemRepository fragmentStore;
}
