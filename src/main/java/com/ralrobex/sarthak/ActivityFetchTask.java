/*
 * Runs the assigned-activity DAO query on the BaseTask worker and hands the list to the callback
 * given to the constructor.
 */
package com.ralrobex.sarthak;

/**
 * Loads the activities assigned to one user from the local database; the result is a
 * List of AssignedActivity.
 */
public final class ActivityFetchTask extends BaseTask {
    public final LocalDataSource dataSource;
    public final Integer userId;

    public ActivityFetchTask(LocalDataSource dataSource, DataLoadCallback callback, Integer userId) {
        super(callback);
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public Object doInBackground() {
        // userId is passed to the query unchanged, null included.
        return this.dataSource.db.getAssignedActivityDao().getByUserId(this.userId);
    }
}
