/*
 * Immutable bundle of everything needed to build the database: where and under what name it lives,
 * how its open helper is made, its migrations, callbacks, journal mode and converters. Each field
 * is set once in the constructor and never changed afterwards, so one instance can be handed to
 * the builder and read from any thread.
 */
package com.ralrobex.sarthak;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Settings the database is built with (see the kind 0x12 constructor of ActionHolder).
 * Database.createOpenHelper reads context and name.
 */
public class DatabaseConfig {
    public final Context context;
    public final String name;
    public final HelperFactory helperFactory;
    public final CompositeHandler migrations;
    public final List<Object> callbacks;
    public final JournalMode journalMode;
    public final Set<Object> excludedVersions;
    public final List<Object> typeConverters;
    public final List<Object> autoMigrationSpecs;
    /**
     * Runs queries and invalidation refreshes off the main thread.
     */
    public final Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
    /**
     * Fixed at false for every instance; the constructor gives no way to change it.
     */
    public final boolean mainThreadAllowed = false;

    /**
     * Stores the arguments as given, with no null checks and no copies, so the lists and the set
     * stay shared with the caller.
     */
    public DatabaseConfig(Context context, String name, HelperFactory helperFactory, CompositeHandler migrations,
                          List<Object> callbacks, JournalMode journalMode, Set<Object> excludedVersions,
                          List<Object> typeConverters, List<Object> autoMigrationSpecs) {
        this.context = context;
        this.name = name;
        this.helperFactory = helperFactory;
        this.migrations = migrations;
        this.callbacks = callbacks;
        this.journalMode = journalMode;
        this.excludedVersions = excludedVersions;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
    }
}
