/*
 * Holds a fixed array of nine floats, all zero until written.
 */
package com.ralrobex.sarthak;

/**
 * Holds the nine values printed by MultiRoleHandler kind 15.
 */
public class ObjectArrayHolder {
    public final float[] values = new float[9];
}
