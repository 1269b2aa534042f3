/*
 * Wraps Room's database for DAO subclasses: inserts go through the DaoFactory adapter, deletes
 * through the pooled SharedSqlStatement, and reads through query, with the caller handling the
 * cursor. Every write opens a transaction, marks it successful only after the work returns and
 * ends it in finally, so an exception rolls the work back. Transactions nest, which lets
 * replaceAll wrap runDelete and insertAll so that a failure in either undoes both.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

/**
 * What every DAO shares: the database, the table's insert adapter and its shared delete
 * statement. Each write runs in its own transaction. All of it must run off the main thread.
 */
public abstract class BaseDao {
    public Database database;
    public DaoFactory insertAdapter;
    public SharedSqlStatement deleteStatement;

    /**
     * Leaves every field null, so a subclass using this constructor must set them before any call.
     */
    public BaseDao() {
    }

    /**
     * Both helpers get the same database; the two int kinds pick this table's insert adapter and
     * delete statement.
     */
    public BaseDao(Database database, int insertKind, int deleteKind) {
        this.database = database;
        this.insertAdapter = new DaoFactory(database, insertKind);
        this.deleteStatement = new SharedSqlStatement(database, deleteKind);
    }

    public final long insertOne(Object entity) {
        // The check runs before beginTransaction, so when it fails no transaction has been opened
        // and none needs ending.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    public final void insertAll(List entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insertAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the table and stores entities in its place, in one transaction. Only for tables
     * whose delete statement takes no parameter.
     */
    public final void replaceAll(List entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // runDelete and insertAll open inner transactions inside this one; if either throws,
            // setTransactionSuccessful is skipped and the whole replace rolls back.
            runDelete(null, false);
            insertAll(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the delete statement; arg binds its one parameter (NULL when null) if it has one.
     * Returns the number of rows deleted.
     */
    public final int runDelete(Integer arg, boolean hasArg) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // When hasArg is false, arg is ignored: runDelete(5, true) binds 5 to the first
        // placeholder, and runDelete(null, true) binds NULL.
        if (hasArg) {
            if (arg == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, arg.longValue());
            }
        }
        try {
            this.database.beginTransaction();
            try {
                // Returns the number of rows removed, 0 when no row matches.
                int count = statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return count;
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Returns the statement to the shared pool even when the delete throws, so later calls
            // can acquire it.
            this.deleteStatement.release(statement);
        }
    }

    /**
     * Opens a cursor on sql; arg binds its one parameter (NULL when null) if it has one. The
     * caller closes the cursor and releases the query.
     */
    public final Cursor query(RoomSQLiteQuery query, Integer arg, boolean hasArg) {
        // Binding changes the caller's query object, as in query(q, 7, true), which binds 7 at
        // position 1.
        if (hasArg) {
            if (arg == null) {
                query.bindNull(1);
            } else {
                query.bindLong(1, arg.longValue());
            }
        }
        this.database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query cannot be cancelled from outside once it
        // has started.
        return this.database.queryWithSignal(query, null);
    }

    public static String getString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    public static Integer getInteger(Cursor cursor, int index) {
        // isNull is checked first because getInt returns a primitive and cannot express NULL: a
        // NULL column gives null, and 3 gives 3.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
