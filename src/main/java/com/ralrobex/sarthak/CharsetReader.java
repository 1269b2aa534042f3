/*
 * Adapts an okio BufferedSource to java.io.Reader, creating the decoding InputStreamReader only on
 * the first read.
 */
package com.ralrobex.sarthak;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okio.BufferedSource;

/**
 * Reads the source as characters in the given charset.
 */
public final class CharsetReader extends Reader {
    public final BufferedSource source;
    public final Charset charset;
    /**
     * Stays null until the first read. close uses this to decide what to close.
     */
    private Reader delegate;

    public CharsetReader(BufferedSource source, Charset charset) {
        this.source = source;
        this.charset = charset;
    }

    @Override
    public int read(char[] buffer, int offset, int count) throws IOException {
        if (delegate == null) {
            delegate = new InputStreamReader(source.inputStream(), charset);
        }
        return delegate.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        // Closing the InputStreamReader also closes the stream it wraps. The source is therefore
        // closed directly only when nothing was ever read.
        if (delegate != null) {
            delegate.close();
        } else {
            source.close();
        }
    }
}
