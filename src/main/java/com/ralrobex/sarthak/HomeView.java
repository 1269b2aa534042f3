/*
 * Three callbacks the home screen implements; showShiftTime can receive null.
 */
package com.ralrobex.sarthak;

/**
 * What the home presenter and its callbacks ask of the home screen.
 */
public interface HomeView {
    void showShiftTime(String shiftTime);

    void showAppUpdate();

    void showInitialFragment();
}
