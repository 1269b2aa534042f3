/*
 * Abstract response body read from a buffered source, with a media type and a reader field. close
 * shuts the source.
 */
package com.ralrobex.sarthak;

import java.io.Closeable;
import java.io.Reader;

import okio.BufferedSource;

/**
 * A response body read as text. The reader is created on first use and kept here.
 */
public abstract class ResponseContent implements Closeable {
    public Reader reader;

    public abstract BufferedSource source();

    public abstract ContentType contentType();

    @Override
    public void close() {
        try {
            // Any exception from closing is swallowed, so close throws no exceptions and can sit
            // in cleanup paths.
            source().close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Media type of the body; parameters hold name, value, name, value...
     */
    public static class ContentType {
        /**
         * Flat array alternating name and value: each name sits at an even index and its value at
         * the next index, for example name at 0 and value at 1.
         */
        public final String[] parameters;

        public ContentType(String[] parameters) {
            this.parameters = parameters;
        }
    }
}
