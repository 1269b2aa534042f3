/*
 * Immutable pair of a reflective Type and its raw Class, set once at construction.
 */
package com.ralrobex.sarthak;

import java.lang.reflect.Type;

/**
 * A type with its raw class.
 */
public final class TypeKey {
    public final Type type;
    public final Class rawType;

    public TypeKey(Type type, Class rawType) {
        this.type = type;
        this.rawType = rawType;
    }
}
