/*
 * Lazily compiles one delete statement per kind and lends it to one user at a time. A concurrent
 * second acquire gets a freshly compiled statement instead. An AtomicBoolean marks the shared
 * statement as lent, and release clears it only when that statement comes back. Compiling and
 * acquiring must happen off the main thread.
 */
package com.ralrobex.sarthak;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One compiled statement of a DAO, kept and reused. The kind picks the SQL. acquire() hands out the
 * kept statement when it is free, otherwise a fresh one; every acquire is matched by release().
 */
public class SharedSqlStatement {
    /**
     * Each kind selects its SQL in createQuery. Kinds 1 and 2 need one bound serId argument; the
     * others take none.
     */
    public static final int DELETE_MULTI_SHIFT = 0;
    public static final int DELETE_ACTIVITY_REQUEST = 1;
    public static final int DELETE_TOUR_REQUEST = 2;
    public static final int DELETE_ASSIGNED_ACTIVITY = 3;
    public static final int DELETE_HOLIDAY = 4;
    public static final int DELETE_REMARK = 5;

    public final Database database;
    public final int kind;
    /**
     * True while the shared statement is lent out.
     */
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    /**
     * Volatile, so a statement compiled on one thread is seen by the next thread that acquires it.
     */
    private volatile SupportSQLiteStatement statement;

    public SharedSqlStatement(Database database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public String createQuery() {
        switch (this.kind) {
            case DELETE_MULTI_SHIFT:
                return "DELETE FROM MultiShift";
            case DELETE_ACTIVITY_REQUEST:
                return "DELETE FROM ActivityRequest WHERE serId = ?";
            case DELETE_TOUR_REQUEST:
                return "DELETE FROM TourRequest WHERE serId = ?";
            case DELETE_ASSIGNED_ACTIVITY:
                return "DELETE FROM AssignedActivity";
            case DELETE_HOLIDAY:
                return "DELETE FROM Holiday";
            case DELETE_REMARK:
                return "DELETE FROM Remark";
            default:
                // Any other kind fails when a statement is first compiled.
                throw new IllegalArgumentException("Unknown statement kind " + this.kind);
        }
    }

    private SupportSQLiteStatement compile() {
        this.database.assertNotMainThread();
        // Compiled against the writable database, since these statements delete rows.
        return this.database.getOpenHelper().getWritableDatabase().compileStatement(createQuery());
    }

    public SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        // If another caller holds the shared statement, a fresh one is returned and inUse stays
        // true. So when two threads acquire at once, one gets the shared statement and the other a
        // new one.
        if (!this.inUse.compareAndSet(false, true)) {
            return compile();
        }
        // Compiled only on the first lend, so a kind that is never used never compiles.
        if (this.statement == null) {
            this.statement = compile();
        }
        return this.statement;
    }

    public void release(SupportSQLiteStatement released) {
        // Only the shared instance clears the flag. Releasing a fresh statement leaves the shared
        // one marked as lent to its current holder.
        if (released == this.statement) {
            this.inUse.set(false);
        }
    }
}
