/*
 * Runs one of two Room operations on the ActivityRequest table as a background task, chosen by
 * kind: kind 0 reads every row whose userId matches and maps each cursor row into a list of
 * ActivityRequest, and any other kind runs the DAO's shared delete statement with the same Integer
 * field bound as its key. Both paths get the DAO from dataSource.db and assert that no suspending
 * transaction is open before touching the database. Both release the acquired query or statement
 * in finally blocks, so the pooled objects go back even when reading or deleting throws.
 * doInBackground returns the list for kind 0 and null after a delete.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;

/**
 * Background task on ActivityRequest rows. Kind 0 selects the rows of one userId; any other kind
 * deletes the one row whose serId is given in place of the userId (a request the server accepted).
 */
public final class ActivityRequestQuery extends BaseTask {
    /**
     * Picks the branch in doInBackground: 0 selects, and every other value deletes.
     */
    public final int kind;
    public final LocalDataSource dataSource;
    /**
     * For kind 0 this is bound as the query's userId; in the delete branch the same value is bound
     * as the delete statement's only parameter.
     */
    public final Integer userId;

    public ActivityRequestQuery(LocalDataSource dataSource, DataLoadCallback callback, Integer userId, int kind) {
        super(callback);
        this.kind = kind;
        this.dataSource = dataSource;
        this.userId = userId;
    }

    @Override
    public final Object doInBackground() {
        switch (this.kind) {
            case 0:
                ActivityRequestDao dao = this.dataSource.db.getActivityRequestDao();
                // Acquires a pooled query with one bind slot; the finally block below releases it
                // after the cursor is closed.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActivityRequest WHERE userId = ?", 1);
                Integer userId = this.userId;
                // A null userId binds SQL NULL, and since "userId = NULL" is never true in SQL,
                // the select then returns an empty list.
                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindLong(1, userId.intValue());
                }
                Database database = dao.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = database.queryWithSignal(query, null);
                try {
                    // Column indexes are looked up by name once, before iterating; a missing
                    // column throws IllegalArgumentException before any row is read.
                    int idxSerId = CursorUtil.getColumnIndexOrThrow(cursor, "serId");
                    int idxUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int idxAccessToken = CursorUtil.getColumnIndexOrThrow(cursor, "AccessToken");
                    int idxLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "Latitude");
                    int idxLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "Longitude");
                    int idxAccuarcy = CursorUtil.getColumnIndexOrThrow(cursor, "Accuarcy");
                    int idxAddress = CursorUtil.getColumnIndexOrThrow(cursor, "Address");
                    int idxActivityName = CursorUtil.getColumnIndexOrThrow(cursor, "ActivityName");
                    int idxRemark = CursorUtil.getColumnIndexOrThrow(cursor, "Remark");
                    int idxBase64String = CursorUtil.getColumnIndexOrThrow(cursor, "Base64String");
                    int idxAssignedActivityId = CursorUtil.getColumnIndexOrThrow(cursor, "AssignedActivityId");
                    int idxCountOfImagePeople = CursorUtil.getColumnIndexOrThrow(cursor, "countOfImagePeople");
                    // Presized to the row count; a query with no matches still returns an empty
                    // list, not null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ActivityRequest activityRequest = new ActivityRequest();
                        // serId is read without a null check, unlike every other column, where SQL
                        // NULL becomes a null field.
                        activityRequest.setSerId(cursor.getInt(idxSerId));
                        activityRequest.setUserId(cursor.isNull(idxUserId) ? null : Integer.valueOf(cursor.getInt(idxUserId)));
                        activityRequest.setAccessToken(cursor.isNull(idxAccessToken) ? null : cursor.getString(idxAccessToken));
                        activityRequest.setLatitude(cursor.isNull(idxLatitude) ? null : cursor.getString(idxLatitude));
                        activityRequest.setLongitude(cursor.isNull(idxLongitude) ? null : cursor.getString(idxLongitude));
                        activityRequest.setAccuarcy(cursor.isNull(idxAccuarcy) ? null : cursor.getString(idxAccuarcy));
                        activityRequest.setAddress(cursor.isNull(idxAddress) ? null : cursor.getString(idxAddress));
                        activityRequest.setActivityName(cursor.isNull(idxActivityName) ? null : cursor.getString(idxActivityName));
                        activityRequest.setRemark(cursor.isNull(idxRemark) ? null : cursor.getString(idxRemark));
                        activityRequest.setBase64String(cursor.isNull(idxBase64String) ? null : cursor.getString(idxBase64String));
                        activityRequest.setAssignedActivityId(cursor.isNull(idxAssignedActivityId) ? null : cursor.getString(idxAssignedActivityId));
                        activityRequest.setCountOfImagePeople(cursor.isNull(idxCountOfImagePeople) ? null : cursor.getString(idxCountOfImagePeople));
                        result.add(activityRequest);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            default:
                ActivityRequestDao deleteDao = this.dataSource.db.getActivityRequestDao();
                Database deleteDatabase = deleteDao.database;
                deleteDatabase.assertNotSuspendingTransaction();
                SharedSqlStatement deleteStatement = deleteDao.deleteStatement;
                // Takes the DAO's shared statement, which release hands back at the end; the bind
                // below must be done on this instance before it executes.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                Integer serId = this.userId;
                // A null serId binds SQL NULL, which matches no row, so nothing is deleted.
                if (serId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, serId.intValue());
                }
                try {
                    // The delete runs in its own transaction, and setTransactionSuccessful is
                    // reached only if executeUpdateDelete returns, so endTransaction commits on
                    // success and rolls back if the delete throws.
                    deleteDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        deleteDatabase.setTransactionSuccessful();
                        return null;
                    } finally {
                        deleteDatabase.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
        }
    }
}
