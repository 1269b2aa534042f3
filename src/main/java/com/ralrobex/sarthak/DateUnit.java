/*
 * Two date granularities; DAY has ordinal 0 and YEAR ordinal 1.
 */
package com.ralrobex.sarthak;

public enum DateUnit {
    DAY,
    YEAR
}
