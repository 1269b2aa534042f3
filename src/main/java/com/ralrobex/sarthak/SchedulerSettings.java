package com.ralrobex.sarthak;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

/**
 * The clock and the per-priority configs of a scheduler.
 */
public class SchedulerSettings {
    public final Clock clock;
    public final Map configs;

    public SchedulerSettings(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
