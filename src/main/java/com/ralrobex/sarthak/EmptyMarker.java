/*
 * Empty marker interface with no members to implement.
 */
package com.ralrobex.sarthak;

public interface EmptyMarker {
}
