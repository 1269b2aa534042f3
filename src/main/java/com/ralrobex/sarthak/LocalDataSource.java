/*
 * Holds only the Database, fixed at construction, for tasks such as ActivityRequestQuery.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.repository.local.db.Database;

/**
 * The local database as the database tasks see it.
 */
public final class LocalDataSource {
    public final Database db;

    public LocalDataSource(Database db) {
        this.db = db;
    }
}
