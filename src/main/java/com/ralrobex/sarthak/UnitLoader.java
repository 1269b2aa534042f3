/*
 * Singleton: the private constructor leaves INSTANCE as the only object.
 */
package com.ralrobex.sarthak;

/**
 * The shared loader that hands its input back unchanged.
 */
public final class UnitLoader {
    public static final UnitLoader INSTANCE = new UnitLoader();

    private UnitLoader() {
    }
}
