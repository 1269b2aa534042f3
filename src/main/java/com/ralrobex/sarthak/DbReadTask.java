/*
 * Runs one holiday database job as a BaseTask off the main thread, and its return value becomes
 * the callback's result.
 */
package com.ralrobex.sarthak;

/**
 * Holiday job on the local database. Kind 0 reads the stored holidays (the result is the list);
 * kind 1 deletes them all.
 */
public final class DbReadTask extends BaseTask {
    public final LocalDataSource source;
    public final int kind;

    public DbReadTask(LocalDataSource source, DataLoadCallback callback, int kind) {
        super(callback);
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object doInBackground() {
        // Any kind other than 0 deletes every holiday, and the callback then gets null.
        switch (kind) {
            case 0:
                return source.db.getHolidayDao().getAll();
            default:
                source.db.getHolidayDao().deleteAll();
                return null;
        }
    }
}
