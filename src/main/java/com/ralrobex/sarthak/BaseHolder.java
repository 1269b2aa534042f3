/*
 * Empty abstract base type with no members, so subclasses supply everything.
 */
package com.ralrobex.sarthak;

abstract public class BaseHolder {
}
