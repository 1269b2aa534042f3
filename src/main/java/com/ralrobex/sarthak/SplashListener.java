/*
 * Single callback that the splash screen receives when it starts.
 */
package com.ralrobex.sarthak;

/**
 * Implemented by the splash screen.
 */
public interface SplashListener {
    void onSplashStart();
}
