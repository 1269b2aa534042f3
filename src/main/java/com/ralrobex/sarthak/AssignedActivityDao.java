/*
 * Reads and clears the AssignedActivity table on top of BaseDao, which supplies this table's
 * insert adapter and shared delete statement. getByUserId binds the id, maps each row to an
 * AssignedActivity, and in finally closes the cursor and returns the pooled query, even when a
 * column lookup throws.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities assigned to the user, as last fetched from the server.
 */
public final class AssignedActivityDao extends BaseDao {
    public AssignedActivityDao(Database database) {
        super(database, DaoFactory.ASSIGNED_ACTIVITY, SharedSqlStatement.DELETE_ASSIGNED_ACTIVITY);
    }

    public List<AssignedActivity> getByUserId(Integer userId) {
        // Taken from Room's query pool with one bind slot; the finally block returns it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AssignedActivity WHERE UserId = ?", 1);
        // A null userId binds NULL, and since "UserId = NULL" matches no row, the result is then
        // an empty list.
        Cursor cursor = query(statement, userId, true);
        try {
            // Columns are looked up once by name; a missing column throws IllegalArgumentException
            // before any row is read.
            int idxUserId = cursor.getColumnIndexOrThrow("UserId");
            int idxNotificationId = cursor.getColumnIndexOrThrow("NotificationId");
            int idxTitle = cursor.getColumnIndexOrThrow("title");
            int idxDescription = cursor.getColumnIndexOrThrow("description");
            int idxNotificationTypeId = cursor.getColumnIndexOrThrow("notificationTypeId");
            int idxExpires = cursor.getColumnIndexOrThrow("expires");
            List<AssignedActivity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AssignedActivity activity = new AssignedActivity();
                // UserId is read with getInt, so a NULL UserId becomes 0, while the text columns
                // keep NULL as null through getString.
                activity.setUserId(cursor.getInt(idxUserId));
                activity.setNotificationId(getString(cursor, idxNotificationId));
                activity.setTitle(getString(cursor, idxTitle));
                activity.setDescription(getString(cursor, idxDescription));
                activity.setNotificationTypeId(getString(cursor, idxNotificationTypeId));
                activity.setExpires(getString(cursor, idxExpires));
                result.add(activity);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public int deleteAll() {
        // Passes no argument, so the delete statement for this table must take no parameter.
        return runDelete(null, false);
    }
}
