/*
 * Static methods always log under DEFAULT_TAG with fixed messages, while instances from tag or
 * getLogger use their own tagName and format their varargs with Arrays.toString. Every path goes
 * through the private write, so the isLoggable check applies to all of them.
 */
package com.ralrobex.sarthak;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug logging. The static calls log under the app tag; tag and getLogger return a logger for
 * another tag. Nothing is logged unless the tag is loggable at DEBUG.
 */
public final class LoggerFactory {
    public static final String DEFAULT_TAG = "Sarthak";

    public final String tagName;

    public LoggerFactory(String tagName) {
        this.tagName = tagName;
    }

    public static LoggerFactory tag(String tagName) {
        return new LoggerFactory(tagName);
    }

    public static LoggerFactory getLogger(String tagName) {
        return tag(tagName);
    }

    /**
     * Equivalent to getLogger(DEFAULT_TAG); each call creates a new instance rather than reusing
     * one.
     */
    public static LoggerFactory getLogger() {
        return tag(DEFAULT_TAG);
    }

    public static void initialize() {
        write(DEFAULT_TAG, Log.DEBUG, "init");
    }

    public static void log() {
        write(DEFAULT_TAG, Log.DEBUG, "log");
    }

    public static void logError() {
        write(DEFAULT_TAG, Log.ERROR, "error");
    }

    public static void logDebug() {
        write(DEFAULT_TAG, Log.DEBUG, "debug");
    }

    public static void logRequestCode(int requestCode) {
        // The code is appended to the fixed text, e.g. 42 logs "request code 42".
        write(DEFAULT_TAG, Log.DEBUG, "request code " + requestCode);
    }

    public static void error() {
        write(DEFAULT_TAG, Log.ERROR, "error");
    }

    public static void debug() {
        write(DEFAULT_TAG, Log.DEBUG, "debug");
    }

    public static void debug(int value) {
        write(DEFAULT_TAG, Log.DEBUG, String.valueOf(value));
    }

    public static void warn(int value) {
        write(DEFAULT_TAG, Log.WARN, String.valueOf(value));
    }

    public static void info() {
        write(DEFAULT_TAG, Log.INFO, "info");
    }

    public void mark() {
        write(tagName, Log.DEBUG, "mark");
    }

    public void log(Object... args) {
        // Arrays.toString gives "[a, b]" for two arguments and "null" when the array itself is
        // null.
        write(tagName, Log.DEBUG, Arrays.toString(args));
    }

    public void debug(Object... args) {
        write(tagName, Log.DEBUG, Arrays.toString(args));
    }

    public void error(Object... args) {
        write(tagName, Log.ERROR, Arrays.toString(args));
    }

    private static void write(String tagName, int priority, String message) {
        // isLoggable defaults to INFO and above unless a tag's level is changed through a system
        // property, so DEBUG messages are normally dropped while info, warn and error ones appear.
        if (Log.isLoggable(tagName, priority)) {
            Log.println(priority, tagName, message);
        }
    }
}
