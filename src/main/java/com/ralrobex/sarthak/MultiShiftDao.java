/*
 * Reads MultiShift rows from the local database into model objects and clears the table. Both
 * queries acquire a RoomSQLiteQuery and pass it to read. read gets a cursor through the inherited
 * query helper and copies each row into a new MultiShift. Its finally block closes the cursor and
 * releases the statement, so every acquired statement is released whether the mapping finishes or
 * throws.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.MultiShift;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's shifts as last fetched from the server. Built by Database_Impl, which sets its
 * fields.
 */
public final class MultiShiftDao extends BaseDao {
    public MultiShiftDao() {
    }

    public List<MultiShift> getAll() {
        // The statement is acquired with zero arguments and hasArg false, so no user id is bound
        // and every stored shift is returned.
        return read(RoomSQLiteQuery.acquire("SELECT * FROM MultiShift", 0), null, false);
    }

    public List<MultiShift> getByUserId(Integer userId) {
        // The one placeholder is paired with hasArg true so that userId is bound. A user with no
        // stored shifts gets an empty list, not null.
        return read(RoomSQLiteQuery.acquire("SELECT * FROM MultiShift WHERE userID = ?", 1), userId, true);
    }

    private List<MultiShift> read(RoomSQLiteQuery statement, Integer userId, boolean hasArg) {
        Cursor cursor = query(statement, userId, hasArg);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException at once instead of yielding half-filled shifts.
            int idxId = cursor.getColumnIndexOrThrow("id");
            int idxUserId = cursor.getColumnIndexOrThrow("userID");
            int idxName = cursor.getColumnIndexOrThrow("name");
            int idxStart = cursor.getColumnIndexOrThrow("start");
            int idxEnd = cursor.getColumnIndexOrThrow("end");
            int idxOrder = cursor.getColumnIndexOrThrow("order");
            int idxDate = cursor.getColumnIndexOrThrow("date");
            int idxCheckIn = cursor.getColumnIndexOrThrow("checkIn");
            int idxCheckOut = cursor.getColumnIndexOrThrow("checkOut");
            int idxMid = cursor.getColumnIndexOrThrow("mid");
            // The list is sized from getCount so it does not grow while rows are copied.
            List<MultiShift> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MultiShift shift = new MultiShift();
                // Integer columns are read straight from the cursor, while text columns go through
                // the inherited getString helper with the same index.
                shift.setId(cursor.getInt(idxId));
                shift.setUserID(cursor.getInt(idxUserId));
                shift.setName(getString(cursor, idxName));
                shift.setStart(getString(cursor, idxStart));
                shift.setEnd(getString(cursor, idxEnd));
                shift.setOrder(cursor.getInt(idxOrder));
                shift.setDate(getString(cursor, idxDate));
                shift.setCheckIn(getString(cursor, idxCheckIn));
                shift.setCheckOut(getString(cursor, idxCheckOut));
                shift.setMid(cursor.getInt(idxMid));
                result.add(shift);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public int deleteAll() {
        // No user id is passed and hasArg is false, and the inherited runDelete's count is
        // returned unchanged.
        return runDelete(null, false);
    }
}
