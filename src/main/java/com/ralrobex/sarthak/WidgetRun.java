/*
 * Abstract layout run tied to one ConstraintWidget.
 */
package com.ralrobex.sarthak;

/**
 * Layout run of one widget, between its start and end nodes.
 */
public abstract class WidgetRun implements Dependency {
    public ConstraintWidget widget;
    public Object runGroup;
    /**
     * start and end are created with this run as owner and are final, so they last as long as the
     * run; widget may be reassigned.
     */
    public final DependencyNode start = new DependencyNode(this);
    public final DependencyNode end = new DependencyNode(this);

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    public abstract void update(Dependency dependency);

    public abstract void applyToWidget();

    public abstract void buildDependencies();

    public abstract void clear();

    public abstract boolean supportsWrapComputation();
}
