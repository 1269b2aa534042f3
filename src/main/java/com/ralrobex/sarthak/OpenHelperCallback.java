/*
 * Supplies the create, upgrade and downgrade hooks for the local SQLite database at schema version
 * 1. Any version change, up or down, drops the six tables and rebuilds them through onCreate.
 * Everything stored on the device is lost then, including requests still waiting to be sent.
 */
package com.ralrobex.sarthak;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Opens the local database: a new file gets every table of the schema (TaggedWrapper.createTables).
 * There are no migrations, so a file of another version is emptied and built again.
 */
public final class OpenHelperCallback extends SupportSQLiteOpenHelper.Callback {
    public static final int VERSION = 1;

    public final DatabaseConfig config;
    public final TaggedWrapper delegate;

    public OpenHelperCallback(DatabaseConfig config, TaggedWrapper delegate) {
        super(VERSION);
        this.config = config;
        this.delegate = delegate;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        TaggedWrapper.createTables(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped before onCreate runs, so the schema is rebuilt from an empty
        // database.
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same drop-and-rebuild path, replacing the framework default, which
        // throws.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * This list must name every table that createTables builds; a table left out would keep its
     * old layout across a version change.
     */
    private static void dropTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MultiShift`");
        db.execSQL("DROP TABLE IF EXISTS `ActivityRequest`");
        db.execSQL("DROP TABLE IF EXISTS `TourRequest`");
        db.execSQL("DROP TABLE IF EXISTS `AssignedActivity`");
        db.execSQL("DROP TABLE IF EXISTS `Holiday`");
        db.execSQL("DROP TABLE IF EXISTS `Remark`");
    }
}
