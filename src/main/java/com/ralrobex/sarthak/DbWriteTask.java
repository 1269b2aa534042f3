/*
 * Stores a fetched list in a local table on a background thread. The task result is always null,
 * so the callback learns only that the write finished.
 */
package com.ralrobex.sarthak;

import java.util.List;

/**
 * Stores a fetched list. Kind 3: holidays, source is the LocalDataSource. Kind 4: remarks, source
 * is the RemarkDao. Kind 5: the user's shifts, source is the MultiShiftDao (the stored ones are replaced).
 */
public final class DbWriteTask extends BaseTask {
    public final Object source;
    public final List data;
    public final int kind;

    public DbWriteTask(Object source, DataLoadCallback callback, List data, int kind) {
        super(callback);
        this.source = source;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object doInBackground() {
        // Any kind but 3 or 5 writes remarks, and a source of the wrong type for its kind throws
        // ClassCastException on the background thread.
        switch (kind) {
            case 3:
                ((LocalDataSource) source).db.getHolidayDao().insertAll(data);
                break;
            case 5:
                ((MultiShiftDao) source).replaceAll(data);
                break;
            default:
                ((RemarkDao) source).insertAll(data);
                break;
        }
        return null;
    }
}
