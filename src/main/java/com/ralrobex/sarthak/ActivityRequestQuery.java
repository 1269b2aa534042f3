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
    public final int kind;
    public final LocalDataSource dataSource;
    public final Integer userId;

    public ActivityRequestQuery(LocalDataSource localDataSource, DataLoadCallback actionModeCallback2, Integer num, int i) {
        super(actionModeCallback2);
        this.kind = i;
        this.dataSource = localDataSource;
        this.userId = num;
    }

    @Override
    public final Object doInBackground() {
        switch (this.kind) {
            case 0:
                ActivityRequestDao dao = this.dataSource.db.getActivityRequestDao();
                dao.getClass();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActivityRequest WHERE userId = ?", 1);
                Integer num = this.userId;
                // A null userId binds SQL NULL. "userId = NULL" matches no row, so the result is
                // an empty list.
                if (num == null) {
                    query.bindNull(1);
                } else {
                    query.bindLong(1, num.intValue());
                }
                Database database = (Database) dao.database;
                database.assertNotSuspendingTransaction();
                Cursor cursor = database.queryWithSignal(query, null);
                try {
                    // Column indices are looked up by name once, before the loop; a missing column
                    // throws.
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
                    // Sized to the row count so the list does not grow while filling.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ActivityRequest activityRequest = new ActivityRequest();
                        // serId is read as a plain int; every other column maps SQL NULL to null.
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
                        arrayList.add(activityRequest);
                    }
                    return arrayList;
                } finally {
                    // Cursor and query are released even when a read throws.
                    cursor.close();
                    query.release();
                }
            default:
                ActivityRequestDao dao2 = this.dataSource.db.getActivityRequestDao();
                Database database2 = (Database) dao2.database;
                database2.assertNotSuspendingTransaction();
                // The delete statement is shared, so every acquire must be matched by the release
                // below, even when the update fails.
                SharedSqlStatement statementHolder = dao2.deleteStatement;
                SupportSQLiteStatement statement = statementHolder.acquire();
                Integer num2 = this.userId;
                // A null userId binds SQL NULL, which matches no row, so nothing is deleted.
                if (num2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, num2.intValue());
                }
                try {
                    // Without setTransactionSuccessful before endTransaction, the delete is rolled
                    // back.
                    database2.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database2.setTransactionSuccessful();
                        // The delete has no result to return.
                        return null;
                    } finally {
                        database2.refreshInvalidationAsync();
                    }
                } finally {
                    statementHolder.release(statement);
                }
        }
    }
}
