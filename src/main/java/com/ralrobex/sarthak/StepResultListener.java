/*
 * Single callback that takes a step's result as a plain Object.
 */
package com.ralrobex.sarthak;

/**
 * Receives the result of a queued step.
 */
public interface StepResultListener {
    void onResult(Object result);
}
