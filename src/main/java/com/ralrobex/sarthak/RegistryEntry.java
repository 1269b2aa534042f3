/*
 * Immutable pair of source and target classes describing one registered conversion.
 */
package com.ralrobex.sarthak;

/**
 * A registered conversion from sourceClass to targetClass.
 */
public final class RegistryEntry {
    public final Class sourceClass;
    public final Class targetClass;

    public RegistryEntry(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }
}
