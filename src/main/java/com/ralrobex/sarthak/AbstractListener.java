package com.ralrobex.sarthak;

/**
 * Empty base of ListenerBase; it declares no members.
 */
public abstract class AbstractListener {
}
