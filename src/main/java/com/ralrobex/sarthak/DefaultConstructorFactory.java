/*
 * Pairs a reflective constructor with a kind code; the object only stores them and builds nothing
 * itself.
 */
package com.ralrobex.sarthak;

import java.lang.reflect.AccessibleObject;

/**
 * Instance factory through a no-argument constructor.
 */
public final class DefaultConstructorFactory implements InstanceFactory {
    public final AccessibleObject constructor;
    public final int kind;

    public DefaultConstructorFactory(AccessibleObject constructor, int kind) {
        this.constructor = constructor;
        this.kind = kind;
    }
}
