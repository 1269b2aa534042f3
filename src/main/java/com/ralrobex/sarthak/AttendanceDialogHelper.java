/*
 * Wraps the fragment in a Listener at construction. AttendanceDialogListener kind 1 reaches the
 * fragment through listener.fragment and casts it to the mark_attendance_new MarkAttendance to
 * start its camera preview.
 */
package com.ralrobex.sarthak;

/**
 * Holds the listener of an attendance dialog; the listener knows the fragment to notify.
 */
public final class AttendanceDialogHelper {
    public final Listener listener;

    public AttendanceDialogHelper(Object fragment) {
        this.listener = new Listener(fragment);
    }

    public static final class Listener {
        public final Object fragment;

        public Listener(Object fragment) {
            this.fragment = fragment;
        }
    }
}
