/*
 * Resolves a component's value once, at construction, by kind. Kind 18 shares one session store
 * across all components.
 */
package com.ralrobex.sarthak;

import android.content.Context;

/**
 * A component built from a context. Kind 18 holds the session store in value: the shared
 * TaskDispatcher of kind 11 (USER_INFO_SARTHAK_NEW1 preferences), created on first use. Any other
 * kind holds the context itself.
 */
public final class ContextComponent {
    public final int kind;
    public final Object value;

    public ContextComponent(Context context, int kind) {
        this.kind = kind;
        if (kind == 18) {
            // Shared through a static field: the first kind-18 component creates it, and later
            // ones reuse it.
            TaskDispatcher dispatcher = TaskDispatcher.sharedInstance;
            if (dispatcher == null) {
                // Passing the application context keeps the static instance from holding on to the
                // context that was passed in.
                dispatcher = new TaskDispatcher(context.getApplicationContext(), 11);
                TaskDispatcher.sharedInstance = dispatcher;
            }
            this.value = dispatcher;
        } else {
            this.value = context;
        }
    }
}
