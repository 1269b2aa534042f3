/*
 * Immutable property name plus its annotation map keyed by annotation type. The map is stored
 * exactly as passed, not copied.
 */
package com.ralrobex.sarthak;

import java.util.Map;

/**
 * A named property with its annotations, keyed by annotation type.
 */
public final class PropertyDescriptor {
    public final String name;
    public final Map<Object, Object> properties;

    public PropertyDescriptor(String name, Map<Object, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
