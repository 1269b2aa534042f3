/*
 * A callback interface for encoders; add returns the context, so field writes can be chained.
 */
package com.ralrobex.sarthak;

import java.io.IOException;

/**
 * Receives the fields of an encoded value.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
