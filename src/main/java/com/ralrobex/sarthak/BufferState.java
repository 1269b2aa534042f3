/*
 * A BufferedInputStream that remembers its mark limit and can hand its byte buffer back to a
 * ByteArrayPool.
 */
package com.ralrobex.sarthak;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream whose buffer comes from a pool and goes back on release.
 */
public final class BufferState extends BufferedInputStream {
    public final ByteArrayPool pool;
    public int markLimit;
    public byte[] buffer;

    public BufferState(InputStream in, ByteArrayPool pool) {
        super(in);
        this.pool = pool;
        // Captures the buffer at construction. BufferedInputStream may later replace buf when it
        // grows for a mark, and then this field no longer matches it.
        this.buffer = buf;
    }

    @Override
    public synchronized void mark(int readlimit) {
        markLimit = readlimit;
        super.mark(readlimit);
    }

    public synchronized void release() {
        // Returns the current buf, not the captured one. Nothing is returned when there is no
        // pool, and buf is not cleared afterwards.
        if (buf != null && pool != null) {
            pool.put(buf);
        }
    }

    /**
     * Rewinds to the mark. A mark that was read past is reported unchecked.
     */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            // BufferedInputStream throws IOException when reading has gone past the mark limit or
            // no mark was set.
            throw new IllegalStateException(e);
        }
    }
}
