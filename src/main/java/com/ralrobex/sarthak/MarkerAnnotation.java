/*
 * Declares an annotation type with no elements.
 */
package com.ralrobex.sarthak;

public @interface MarkerAnnotation {
}
