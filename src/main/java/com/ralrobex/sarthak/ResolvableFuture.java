/*
 * Holds a future's result in a volatile field, so a value set on one thread is visible to readers
 * on other threads.
 */
package com.ralrobex.sarthak;

/**
 * A future completed from outside. value is null until the first completion.
 */
public final class ResolvableFuture {
    public volatile Object value;
}
