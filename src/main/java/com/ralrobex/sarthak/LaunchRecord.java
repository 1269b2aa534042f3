/*
 * Both fields are final and set once by the constructor; who is kept exactly as given, null
 * included.
 */
package com.ralrobex.sarthak;

/**
 * A pending launch: the fragment that started it and its request code.
 */
public class LaunchRecord {
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
