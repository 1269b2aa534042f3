/*
 * Pairs a reentrant lock with a plain counter that callers update themselves.
 */
package com.ralrobex.sarthak;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock with the count of threads waiting for it.
 */
public final class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
