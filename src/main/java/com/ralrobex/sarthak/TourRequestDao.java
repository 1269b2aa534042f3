/*
 * Room DAO for TourRequest rows. insert adds one row, getByUserId reads every row for a user into
 * objects, and deleteBySerId removes one row by its serId. Insert and delete go through BaseDao,
 * using the entity and delete statement passed to super.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Tour requests saved while offline, waiting to be sent.
 */
public final class TourRequestDao extends BaseDao {
    public TourRequestDao(Database database) {
        super(database, DaoFactory.TOUR_REQUEST, SharedSqlStatement.DELETE_TOUR_REQUEST);
    }

    public long insert(TourRequest request) {
        // Returns insertOne's long result unchanged.
        return insertOne(request);
    }

    public List<TourRequest> getByUserId(Integer userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TourRequest WHERE userId = ?", 1);
        // userId fills the single ? placeholder. A user with no rows yields an empty list, not
        // null.
        Cursor cursor = query(statement, userId, true);
        try {
            // Column indexes are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException.
            int idxSerId = cursor.getColumnIndexOrThrow("serId");
            int idxUserId = cursor.getColumnIndexOrThrow("userId");
            int idxAccessToken = cursor.getColumnIndexOrThrow("AccessToken");
            int idxLatitude = cursor.getColumnIndexOrThrow("Latitude");
            int idxLongitude = cursor.getColumnIndexOrThrow("Longitude");
            int idxAccuarcy = cursor.getColumnIndexOrThrow("Accuarcy");
            int idxAddress = cursor.getColumnIndexOrThrow("Address");
            int idxWorkName = cursor.getColumnIndexOrThrow("WorkName");
            int idxRemark = cursor.getColumnIndexOrThrow("Remark");
            int idxBase64String = cursor.getColumnIndexOrThrow("Base64String");
            // getCount sizes the list up front, so it does not grow while rows are added.
            List<TourRequest> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TourRequest request = new TourRequest();
                // serId is read as a primitive int; the other columns go through the getInteger
                // and getString helpers.
                request.setSerId(cursor.getInt(idxSerId));
                request.setUserId(getInteger(cursor, idxUserId));
                request.setAccessToken(getString(cursor, idxAccessToken));
                request.setLatitude(getString(cursor, idxLatitude));
                request.setLongitude(getString(cursor, idxLongitude));
                request.setAccuarcy(getString(cursor, idxAccuarcy));
                request.setAddress(getString(cursor, idxAddress));
                request.setWorkName(getString(cursor, idxWorkName));
                request.setRemark(getString(cursor, idxRemark));
                request.setBase64String(getString(cursor, idxBase64String));
                result.add(request);
            }
            return result;
        } finally {
            // The cursor is closed and the statement released even when mapping throws, which
            // returns the statement to Room's pool.
            cursor.close();
            statement.release();
        }
    }

    public int deleteBySerId(Integer serId) {
        // Returns the count that runDelete reports.
        return runDelete(serId, true);
    }
}
