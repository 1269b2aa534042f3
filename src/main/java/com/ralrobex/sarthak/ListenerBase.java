/*
 * Abstract subclass of AbstractListener that adds no members or behaviour.
 */
package com.ralrobex.sarthak;

public abstract class ListenerBase extends AbstractListener {
}
