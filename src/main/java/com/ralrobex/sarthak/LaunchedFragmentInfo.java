/*
 * Mutable counterpart of LaunchRecord: both public fields start empty, who null and requestCode 0.
 */
package com.ralrobex.sarthak;

/**
 * A pending intent-sender launch: the fragment's who and the request code.
 */
public class LaunchedFragmentInfo {
    public String who;
    public int requestCode;
}
