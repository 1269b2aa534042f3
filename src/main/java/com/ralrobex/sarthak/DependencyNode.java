/*
 * Node in a layout dependency graph holding one resolved position of a widget run, linked to the
 * nodes it reads from and the ones that read it.
 */
package com.ralrobex.sarthak;

import java.util.ArrayList;
import java.util.List;

/**
 * One position of a widget run. Nodes in dependencies are notified when this node resolves; nodes
 * in targets are the ones it is computed from.
 */
public class DependencyNode implements Dependency {
    public final WidgetRun run;
    public AnchorSide type = AnchorSide.UNKNOWN;
    public int value;
    public boolean resolved;
    public boolean delegateToWidgetRun;
    public final List<Dependency> dependencies = new ArrayList<>();
    public final List<DependencyNode> targets = new ArrayList<>();

    public DependencyNode(WidgetRun run) {
        this.run = run;
    }

    /**
     * Only the first call takes effect; later values are ignored until clear resets the node.
     */
    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
    }

    /**
     * Drops all links as well as the value, so the links must be rebuilt before the node can serve
     * the graph again.
     */
    public void clear() {
        targets.clear();
        dependencies.clear();
        resolved = false;
        value = 0;
    }
}
