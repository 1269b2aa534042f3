/*
 * Keeps the Database and a kind number; getMultiShifts reads through the database's MultiShiftDao.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

/**
 * Shift queries on the local database (kind 26, from ActionHolder.createLocalDao()). Must run off
 * the main thread, inside a BaseTask.
 */
public final class LocalDao {
    public final Database database;
    public final int kind;

    public LocalDao(Database database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    /**
     * Every stored shift.
     */
    public List getMultiShifts() {
        // Returns whatever getAll yields, with no filtering by user or date here.
        return database.getMultiShiftDao().getAll();
    }
}
