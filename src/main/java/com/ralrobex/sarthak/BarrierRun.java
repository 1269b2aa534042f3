/*
 * Positions a Barrier during constraint solving. buildDependencies links the barrier's start node
 * to one edge of each referenced widget and makes the barrier's own run start and end follow it.
 * update then resolves start from the targets' values plus the margin, and applyToWidget copies
 * that value to mX or mY. buildDependencies must run before update, since update reads only
 * start.targets.
 */
package com.ralrobex.sarthak;

import android.view.View;

public final class BarrierRun extends WidgetRun {
    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void update(Dependency dependency) {
        Barrier barrier = (Barrier) this.widget;
        int type = barrier.mBarrierType;
        // min starts at -1 as a "no value yet" marker, so the first target always replaces it;
        // with no targets, min stays -1 and max stays 0. Example: targets at 10, 40 and 25 give
        // min 10 and max 40, so with margin 8 a type 0 barrier resolves to 18 and a type 1 barrier
        // resolves to 48.
        int min = -1;
        int max = 0;
        for (DependencyNode target : start.targets) {
            int value = target.value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // left and top barriers follow the smallest target, the others the largest
        if (type == 0 || type == 2) {
            start.resolve(min + barrier.mMargin);
        } else {
            start.resolve(max + barrier.mMargin);
        }
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            int type = ((Barrier) constraintWidget).mBarrierType;
            // Types 0 and 1 are horizontal and write mX; every other type writes mY.
            if (type != 0 && type != 1) {
                constraintWidget.mY = start.value;
            } else {
                constraintWidget.mX = start.value;
            }
        }
    }

    /**
     * Makes node follow start: node joins start's dependencies and start joins node's targets, the
     * opposite direction from the links made to the referenced widgets, so update never counts
     * these nodes among start.targets.
     */
    public final void addDependency(DependencyNode node) {
        start.dependencies.add(node);
        node.targets.add(start);
    }

    /**
     * Links start to one edge of every referenced widget: type 0 to left/start, 1 to right/end, 2
     * to top/start, 3 to bottom/end. Widgets with mVisibility GONE are skipped unless
     * mAllowsGoneWidget is set.
     */
    @Override
    public final void buildDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            start.delegateToWidgetRun = true;
            Barrier barrier = (Barrier) constraintWidget;
            int type = barrier.mBarrierType;
            boolean allowsGoneWidget = barrier.mAllowsGoneWidget;
            int i = 0;
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            start.type = AnchorSide.BOTTOM;
                            while (i < barrier.mWidgetsCount) {
                                ConstraintWidget refWidget = barrier.mWidgets[i];
                                if (allowsGoneWidget || refWidget.mVisibility != View.GONE) {
                                    DependencyNode target = refWidget.verticalRun.end;
                                    target.dependencies.add(start);
                                    start.targets.add(target);
                                }
                                i++;
                            }
                        } else {
                            // An unknown barrier type sets no anchor side and links nothing.
                            return;
                        }
                    } else {
                        start.type = AnchorSide.TOP;
                        while (i < barrier.mWidgetsCount) {
                            ConstraintWidget refWidget = barrier.mWidgets[i];
                            if (allowsGoneWidget || refWidget.mVisibility != View.GONE) {
                                DependencyNode target = refWidget.verticalRun.start;
                                target.dependencies.add(start);
                                start.targets.add(target);
                            }
                            i++;
                        }
                    }
                    // The barrier's own vertical start and end both follow start, so the resolved
                    // position reaches the widget's run.
                    addDependency(constraintWidget.verticalRun.start);
                    addDependency(constraintWidget.verticalRun.end);
                } else {
                    start.type = AnchorSide.RIGHT;
                    while (i < barrier.mWidgetsCount) {
                        ConstraintWidget refWidget = barrier.mWidgets[i];
                        if (allowsGoneWidget || refWidget.mVisibility != View.GONE) {
                            DependencyNode target = refWidget.horizontalRun.end;
                            target.dependencies.add(start);
                            start.targets.add(target);
                        }
                        i++;
                    }
                    addDependency(constraintWidget.horizontalRun.start);
                    addDependency(constraintWidget.horizontalRun.end);
                }
            } else {
                start.type = AnchorSide.LEFT;
                while (i < barrier.mWidgetsCount) {
                    ConstraintWidget refWidget = barrier.mWidgets[i];
                    if (allowsGoneWidget || refWidget.mVisibility != View.GONE) {
                        DependencyNode target = refWidget.horizontalRun.start;
                        target.dependencies.add(start);
                        start.targets.add(target);
                    }
                    i++;
                }
                addDependency(constraintWidget.horizontalRun.start);
                addDependency(constraintWidget.horizontalRun.end);
            }
        }
    }

    @Override
    public final void clear() {
        // Only runGroup and start are reset; this run keeps no other state of its own.
        this.runGroup = null;
        this.start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }
}
