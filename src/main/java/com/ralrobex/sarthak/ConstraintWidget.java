/*
 * Fields only: position, visibility and one WidgetRun per axis, all public and set directly by
 * callers.
 */
package com.ralrobex.sarthak;

/**
 * A widget laid out by constraints: its position, visibility and the horizontal and vertical runs.
 */
public class ConstraintWidget {
    public int mX;
    public int mY;
    public int mVisibility;
    public WidgetRun horizontalRun;
    public WidgetRun verticalRun;
}
