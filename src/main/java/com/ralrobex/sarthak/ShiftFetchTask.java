/*
 * Runs one read of the stored shifts as a BaseTask; what getMultiShifts returns goes out
 * unchanged, and any exception it throws propagates out of doInBackground.
 */
package com.ralrobex.sarthak;

/**
 * Reads the stored shifts off the main thread and hands the list to callback.
 */
public final class ShiftFetchTask extends BaseTask {
    public final LocalDao dao;

    public ShiftFetchTask(LocalDao dao, DataLoadCallback callback) {
        super(callback);
        this.dao = dao;
    }

    @Override
    public Object doInBackground() throws Exception {
        return dao.getMultiShifts();
    }
}
