package com.ralrobex.sarthak;

import java.util.ArrayList;

/**
 * Resolves a barrier's single start node from the nodes of the widgets it references.
 */
public final class BarrierRun extends WidgetRun {
    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    /**
     * Takes the min and max over all targets. Example: targets 10, 40, 25 and margin 8 give 18 for
     * left/top and 48 otherwise. With no targets, left/top resolve to -1 plus margin and the
     * others to margin.
     */
    @Override
    public final void apply(Dependency dependency) {
        Barrier barrier = (Barrier) this.widget;
        int i = barrier.mBarrierType;
        DependencyNode dependencyNode = this.start;
        // -1 means no minimum yet, so the first target always sets it.
        int i2 = -1;
        // The maximum starts at 0, so targets below 0 never lower it.
        int i3 = 0;
        for (DependencyNode target : (ArrayList<DependencyNode>) dependencyNode.targets) {
            int i4 = target.value;
            if (i2 == -1 || i4 < i2) {
                i2 = i4;
            }
            if (i3 < i4) {
                i3 = i4;
            }
        }
        // left and top barriers follow the smallest target, the others the largest
        if (i == 0 || i == 2) {
            dependencyNode.resolve(i2 + barrier.mMargin);
        } else {
            dependencyNode.resolve(i3 + barrier.mMargin);
        }
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            int i = ((Barrier) constraintWidget).mBarrierType;
            DependencyNode dependencyNode = this.start;
            // Types 0 and 1 (left, right) write the resolved value to mX; any other type writes
            // mY.
            if (i != 0 && i != 1) {
                constraintWidget.mY = dependencyNode.value;
            } else {
                constraintWidget.mX = dependencyNode.value;
            }
        }
    }

    /**
     * Links both ways: the node becomes a dependency of start, and start becomes its target.
     */
    public final void addTarget(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.start;
        dependencyNode2.dependencies.add(dependencyNode);
        dependencyNode.targets.add(dependencyNode2);
    }

    /**
     * Links start to one edge of every referenced widget: type 0 to left/start, 1 to right/end, 2
     * to top/start, 3 to bottom/end. Widgets with mVisibility 8 are skipped unless
     * mAllowsGoneWidget is set.
     */
    @Override
    public final void buildDependencies() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            DependencyNode dependencyNode = this.start;
            dependencyNode.delegateToWidgetRun = true;
            Barrier barrier = (Barrier) constraintWidget;
            int i = barrier.mBarrierType;
            boolean allowsGoneWidget = barrier.mAllowsGoneWidget;
            int i2 = 0;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            dependencyNode.type = AnchorSide.BOTTOM;
                            while (i2 < barrier.mWidgetsCount) {
                                ConstraintWidget constraintWidget2 = barrier.mWidgets[i2];
                                if (allowsGoneWidget || constraintWidget2.mVisibility != 8) {
                                    DependencyNode dependencyNode2 = constraintWidget2.verticalRun.end;
                                    dependencyNode2.dependencies.add(dependencyNode);
                                    dependencyNode.targets.add(dependencyNode2);
                                }
                                i2++;
                            }
                        } else {
                            // Any other barrier type sets no side and adds no links.
                            return;
                        }
                    } else {
                        dependencyNode.type = AnchorSide.TOP;
                        while (i2 < barrier.mWidgetsCount) {
                            ConstraintWidget constraintWidget3 = barrier.mWidgets[i2];
                            if (allowsGoneWidget || constraintWidget3.mVisibility != 8) {
                                DependencyNode dependencyNode3 = constraintWidget3.verticalRun.start;
                                dependencyNode3.dependencies.add(dependencyNode);
                                dependencyNode.targets.add(dependencyNode3);
                            }
                            i2++;
                        }
                    }
                    // The barrier's own vertical start and end are made dependents of start.
                    DependencyNode dependencyNode4 = constraintWidget.verticalRun.start;
                    addTarget(dependencyNode4);
                    DependencyNode dependencyNode5 = constraintWidget.verticalRun.end;
                    addTarget(dependencyNode5);
                } else {
                    dependencyNode.type = AnchorSide.RIGHT;
                    while (i2 < barrier.mWidgetsCount) {
                        ConstraintWidget constraintWidget4 = barrier.mWidgets[i2];
                        if (allowsGoneWidget || constraintWidget4.mVisibility != 8) {
                            DependencyNode dependencyNode6 = constraintWidget4.horizontalRun.end;
                            dependencyNode6.dependencies.add(dependencyNode);
                            dependencyNode.targets.add(dependencyNode6);
                        }
                        i2++;
                    }
                    // The barrier's own horizontal start and end are made dependents of start.
                    DependencyNode dependencyNode7 = constraintWidget.horizontalRun.start;
                    addTarget(dependencyNode7);
                    DependencyNode dependencyNode8 = constraintWidget.horizontalRun.end;
                    addTarget(dependencyNode8);
                }
            } else {
                dependencyNode.type = AnchorSide.LEFT;
                while (i2 < barrier.mWidgetsCount) {
                    ConstraintWidget constraintWidget5 = barrier.mWidgets[i2];
                    if (allowsGoneWidget || constraintWidget5.mVisibility != 8) {
                        DependencyNode dependencyNode9 = constraintWidget5.horizontalRun.start;
                        dependencyNode9.dependencies.add(dependencyNode);
                        dependencyNode.targets.add(dependencyNode9);
                    }
                    i2++;
                }
                // The barrier's own horizontal start and end are made dependents of start.
                DependencyNode dependencyNode10 = constraintWidget.horizontalRun.start;
                addTarget(dependencyNode10);
                DependencyNode dependencyNode11 = constraintWidget.horizontalRun.end;
                addTarget(dependencyNode11);
            }
        }
    }

    @Override
    public final void clear() {
        // Only the start node is reset; the run keeps no other state here.
        this.runGroup = null;
        this.start.clear();
    }

    @Override
    public final boolean supportsWrapComputation() {
        return false;
    }
}
