/*
 * Built with the database, two maps and the table names. The names are wrapped in an unmodifiable
 * list, so tableNames cannot change after construction, and the maps are kept as given.
 */
package com.ralrobex.sarthak;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the names of the tables the database has. Nothing observes table changes, so a refresh
 * only clears the pending flag that keeps refreshes from queuing up.
 */
public final class InvalidationTracker {
    public final Database database;
    public final Map shadowTablesMap;
    public final Map viewTables;
    public final List<String> tableNames;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * Built once as a field, so every refresh reuses the same Runnable; running it sets
     * pendingRefresh back to false.
     */
    public final Runnable refreshRunnable = () -> this.pendingRefresh.set(false);

    public InvalidationTracker(Database database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        this.database = database;
        this.shadowTablesMap = shadowTablesMap;
        this.viewTables = viewTables;
        // Arrays.asList keeps the varargs array behind the list, so the names stay in the order
        // passed; passing no names gives an empty list.
        this.tableNames = Collections.unmodifiableList(Arrays.asList(tableNames));
    }

    /**
     * No observers, hence no triggers to install.
     */
    public void syncTriggers(SupportSQLiteDatabase db) {
    }
}
