/*
 * Reads and clears the Holiday table through the query helpers inherited from BaseDao. getAll runs
 * a full-table select and maps each cursor row onto a new Holiday by column name; deleteAll
 * delegates to runDelete.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.Holiday;

import java.util.ArrayList;
import java.util.List;

/**
 * Holidays as last fetched from the server. Built by Database_Impl, which sets its fields.
 */
public final class HolidayDao extends BaseDao {
    public HolidayDao() {
    }

    public List<Holiday> getAll() {
        // No bind arguments, since the query has no placeholders; acquire takes the statement from
        // Room's shared pool, which is why finally releases it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Holiday", 0);
        Cursor cursor = query(statement, null, false);
        try {
            // Indexes are looked up by name once, before the loop, so column order doesn't matter;
            // a missing column throws IllegalArgumentException.
            int idxHolidayId = cursor.getColumnIndexOrThrow("holidayId");
            int idxHolidayName = cursor.getColumnIndexOrThrow("holidayName");
            int idxHolidayType = cursor.getColumnIndexOrThrow("holidayType");
            int idxHolidayDayName = cursor.getColumnIndexOrThrow("holidayDayName");
            int idxHolidayMonthName = cursor.getColumnIndexOrThrow("holidayMonthName");
            int idxHolidayDate = cursor.getColumnIndexOrThrow("holidayDate");
            int idxIsUpcomming = cursor.getColumnIndexOrThrow("isUpcomming");
            // getCount presizes the list; an empty table gives an empty list, not null.
            List<Holiday> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Holiday holiday = new Holiday();
                holiday.setHolidayId(cursor.getInt(idxHolidayId));
                holiday.setHolidayName(getString(cursor, idxHolidayName));
                holiday.setHolidayType(getString(cursor, idxHolidayType));
                holiday.setHolidayDayName(getString(cursor, idxHolidayDayName));
                holiday.setHolidayMonthName(getString(cursor, idxHolidayMonthName));
                holiday.setHolidayDate(getString(cursor, idxHolidayDate));
                // The flag is stored as an integer; any non-zero value reads as true.
                holiday.setUpcomming(cursor.getInt(idxIsUpcomming) != 0);
                result.add(holiday);
            }
            return result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is closed and the pooled
            // statement is returned either way.
            cursor.close();
            statement.release();
        }
    }

    public int deleteAll() {
        return runDelete(null, false);
    }
}
