/*
 * Two methods: one reports a Type, and the other wraps an InstallationTask.
 */
package com.ralrobex.sarthak;

import java.lang.reflect.Type;

/**
 * Gives the response type and adapts a task into an awaitable.
 */
public interface TypeProvider {
    Type getType();

    Object asFlow(InstallationTask task);
}
