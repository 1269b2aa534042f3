/*
 * Receives the picked month and year from the picker; January arrives as 0.
 */
package com.ralrobex.sarthak;

/**
 * Told the month picked in the month picker. month counts from 0.
 */
public interface MonthChangeListener {
    void onMonthChanged(int month, int year);
}
