/*
 * Holder tying a screen manager to its parent screen, its host context and the dispatcher for
 * lifecycle events.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * Manager of a screen's child screens. Lifecycle events go through lifecycleDispatcher, and are
 * forwarded to the parent's manager when there is a parent.
 */
public class ScreenManager {
    public ParentScreen parent;
    public Host host;
    public ActionHolder lifecycleDispatcher;

    public static class ParentScreen {
        public ScreenManager manager;

        /**
         * Throws an IllegalStateException naming the screen when no manager has been set, so
         * callers never get null.
         */
        public ScreenManager requireManager() {
            if (manager == null) {
                throw new IllegalStateException("Screen " + this + " not associated with a manager.");
            }
            return manager;
        }
    }

    /**
     * Supplies the context the manager works in.
     */
    public static class Host {
        public Context context;
    }
}
