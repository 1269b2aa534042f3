/*
 * Coroutine context element for uncaught exceptions, found in a context through KEY.
 */
package com.ralrobex.sarthak;

import kotlin.coroutines.CoroutineContext;

/**
 * A context element that handles uncaught exceptions of a coroutine.
 */
public interface ErrorHandler extends CoroutineContext.Element {
    /**
     * A single shared key instance; context lookups compare keys by identity.
     */
    CoroutineContext.Key<ErrorHandler> KEY = new CoroutineContext.Key<ErrorHandler>() {
    };

    void handleException(CoroutineContext context, Throwable exception);
}
