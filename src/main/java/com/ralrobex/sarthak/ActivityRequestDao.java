/*
 * DAO over the ActivityRequest table. Rows are inserted one at a time, read back for one user by
 * mapping each column into an ActivityRequest, and deleted by serial id. The generic insert, query
 * and delete work is done in BaseDao, which is given the insert adapter and the delete statement
 * at construction.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity requests saved while offline, waiting to be sent.
 */
public final class ActivityRequestDao extends BaseDao {
    public ActivityRequestDao(Database database) {
        super(database, DaoFactory.ACTIVITY_REQUEST, SharedSqlStatement.DELETE_ACTIVITY_REQUEST);
    }

    public long insert(ActivityRequest request) {
        return insertOne(request);
    }

    public List<ActivityRequest> getByUserId(Integer userId) {
        // One bind argument: userId fills the single placeholder.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ActivityRequest WHERE userId = ?", 1);
        Cursor cursor = query(statement, userId, true);
        try {
            // Column indexes are looked up once by name before the loop; a column that is not in
            // the result throws IllegalArgumentException here instead of reading wrong data.
            int idxSerId = cursor.getColumnIndexOrThrow("serId");
            int idxUserId = cursor.getColumnIndexOrThrow("userId");
            int idxAccessToken = cursor.getColumnIndexOrThrow("AccessToken");
            int idxLatitude = cursor.getColumnIndexOrThrow("Latitude");
            int idxLongitude = cursor.getColumnIndexOrThrow("Longitude");
            int idxAccuarcy = cursor.getColumnIndexOrThrow("Accuarcy");
            int idxAddress = cursor.getColumnIndexOrThrow("Address");
            int idxActivityName = cursor.getColumnIndexOrThrow("ActivityName");
            int idxRemark = cursor.getColumnIndexOrThrow("Remark");
            int idxBase64String = cursor.getColumnIndexOrThrow("Base64String");
            int idxAssignedActivityId = cursor.getColumnIndexOrThrow("AssignedActivityId");
            int idxCountOfImagePeople = cursor.getColumnIndexOrThrow("countOfImagePeople");
            // Sized from the row count; no rows gives an empty list, never null.
            List<ActivityRequest> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ActivityRequest request = new ActivityRequest();
                // serId is read with cursor.getInt directly, while every other column goes through
                // BaseDao's getInteger and getString helpers.
                request.setSerId(cursor.getInt(idxSerId));
                request.setUserId(getInteger(cursor, idxUserId));
                request.setAccessToken(getString(cursor, idxAccessToken));
                request.setLatitude(getString(cursor, idxLatitude));
                request.setLongitude(getString(cursor, idxLongitude));
                request.setAccuarcy(getString(cursor, idxAccuarcy));
                request.setAddress(getString(cursor, idxAddress));
                request.setActivityName(getString(cursor, idxActivityName));
                request.setRemark(getString(cursor, idxRemark));
                request.setBase64String(getString(cursor, idxBase64String));
                request.setAssignedActivityId(getString(cursor, idxAssignedActivityId));
                request.setCountOfImagePeople(getString(cursor, idxCountOfImagePeople));
                result.add(request);
            }
            return result;
        } finally {
            // The cursor and the pooled statement are released even when a column lookup throws,
            // so the statement goes back to Room's pool.
            cursor.close();
            statement.release();
        }
    }

    public int deleteBySerId(Integer serId) {
        // Returns the int result of runDelete for the given serId.
        return runDelete(serId, true);
    }
}
