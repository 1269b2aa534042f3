/*
 * Immutable pair of listener and type string; equals is not overridden, so two tags compare by
 * identity.
 */
package com.ralrobex.sarthak;

/**
 * Identifies a listener by the object and its type.
 */
public class ListenerTag {
    public final Object listener;
    public final String listenerType;

    public ListenerTag(Object listener, String listenerType) {
        this.listener = listener;
        this.listenerType = listenerType;
    }
}
