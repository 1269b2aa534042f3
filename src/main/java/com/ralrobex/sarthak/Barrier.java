/*
 * Holds a barrier's side, margin, gone-widget flag and referenced widgets as public fields;
 * mWidgets starts with room for four widgets, and mAllowsGoneWidget starts true.
 */
package com.ralrobex.sarthak;

/**
 * A barrier widget placed at one side of the widgets it references. Type 0 left, 1 right, 2 top,
 * 3 bottom.
 */
public class Barrier extends ConstraintWidget {
    public int mBarrierType;
    public int mMargin;
    public boolean mAllowsGoneWidget = true;
    public ConstraintWidget[] mWidgets = new ConstraintWidget[4];
    public int mWidgetsCount;
}
