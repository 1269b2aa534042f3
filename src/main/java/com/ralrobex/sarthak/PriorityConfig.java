package com.ralrobex.sarthak;

import java.util.Set;

/**
 * Scheduling values for one priority: the delay, the maximum delay and the flags.
 */
public class PriorityConfig {
    public final Long delta;
    public final Long maxAllowedDelay;
    public final Set flags;

    public PriorityConfig(Long delta, Long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
