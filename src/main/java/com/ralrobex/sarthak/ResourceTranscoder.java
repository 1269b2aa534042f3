/*
 * Converts a RemoteCall into another form; getType reports the result type of that call.
 */
package com.ralrobex.sarthak;

import java.lang.reflect.Type;

/**
 * Adapts a call to another form; getType is the type of the call's result.
 */
public interface ResourceTranscoder {
    Type getType();

    Object adapt(RemoteCall call);
}
