/*
 * Non-instantiable holder of a ThreadLocal double array, which stays unset until some thread
 * stores one.
 */
package com.ralrobex.sarthak;

/**
 * Per-thread scratch array for color space conversions.
 */
public final class ColorMath {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    private ColorMath() {
    }
}
