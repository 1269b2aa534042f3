/*
 * Immutable wrapper around a field name; of is a plain factory for the constructor, and toString
 * returns the name unchanged.
 */
package com.ralrobex.sarthak;

/**
 * Names one encoded field.
 */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
