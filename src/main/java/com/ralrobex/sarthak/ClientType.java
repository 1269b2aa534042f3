package com.ralrobex.sarthak;

/**
 * Kind of client that sends a message.
 */
public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
}
