/*
 * Contract for writing one value's fields into a given context; I/O failures propagate to the
 * caller.
 */
package com.ralrobex.sarthak;

import java.io.IOException;

/**
 * Writes the fields of a value into an encoder context.
 */
public interface Encoder {
    void encode(Object value, Object context) throws IOException;
}
