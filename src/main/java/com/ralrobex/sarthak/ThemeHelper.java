/*
 * Two static helpers. One resolves a theme attribute or fails with a message naming the component;
 * the other passes an exception to the current thread's handler.
 */
package com.ralrobex.sarthak;

import android.content.Context;
import android.util.TypedValue;

import kotlin.coroutines.CoroutineContext;

/**
 * Static helpers: theme attribute lookup, argument checks and last-resort exception handling.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    /**
     * Resolves attr in the context's theme. Throws IllegalArgumentException naming the component
     * when the theme does not define it.
     */
    public static TypedValue resolveOrThrow(int attr, Context context, String componentName) {
        // A new TypedValue is made on each call. The true argument to resolveAttribute follows
        // references through to the final value.
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // getResourceName supplies the attribute's full name for the message, and it throws if
            // attr is not a known resource id.
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    componentName, context.getResources().getResourceName(attr)));
        }
        return value;
    }

    /**
     * Hands the exception to the current thread's uncaught exception handler.
     */
    public static void handleUncaughtException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // The context argument is not read; the handler receives the current thread and the
        // exception.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
