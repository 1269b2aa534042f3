/*
 * The three ways the screen reports a failure: a network problem, a server error, or a given
 * message.
 */
package com.ralrobex.sarthak;

/**
 * What the face reset presenter and its callback ask of the face reset screen.
 */
public interface FaceResetView {
    void showNetworkError();

    void showServerError();

    void showError(String message);
}
