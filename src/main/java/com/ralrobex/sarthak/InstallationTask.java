/*
 * Single hook for attaching a DelegatingCallback that is told when the task ends.
 */
package com.ralrobex.sarthak;

/**
 * A pending task that reports to listeners when it ends.
 */
public interface InstallationTask {
    void addListener(DelegatingCallback listener);
}
