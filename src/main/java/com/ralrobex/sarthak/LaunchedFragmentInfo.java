package com.ralrobex.sarthak;

/**
 * A pending intent-sender launch: a is the fragment's who, b the request code.
 */
public class LaunchedFragmentInfo {
    public String a;
    public int b;
}
