/*
 * Instance factory that keeps a raw class and its full Type, both fixed at construction.
 */
package com.ralrobex.sarthak;

import java.lang.reflect.Type;

/**
 * Instance factory that allocates without a constructor.
 */
public final class UnsafeAllocatorCreator implements InstanceFactory {
    public final Class rawType;
    public final Type type;

    public UnsafeAllocatorCreator(Class rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }
}
