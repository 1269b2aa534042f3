package com.ralrobex.sarthak;

import java.lang.reflect.AccessibleObject;

/**
 * Makes reflective members accessible.
 */
public class ReflectionAccessor {
    public static final ReflectionAccessor instance = new ReflectionAccessor();

    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
