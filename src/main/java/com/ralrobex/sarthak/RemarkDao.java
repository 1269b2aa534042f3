/*
 * DAO for the Remark table. getAll maps every row to a Remark, and deleteAll empties the table
 * through the shared DELETE_REMARK statement given to the base class.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Remark choices as last fetched from the server.
 */
public final class RemarkDao extends BaseDao {
    public RemarkDao(Database database) {
        super(database, DaoFactory.REMARK, SharedSqlStatement.DELETE_REMARK);
    }

    public List<Remark> getAll() {
        // Zero bind arguments, since this query takes no parameters.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Remark", 0);
        Cursor cursor = query(statement, null, false);
        try {
            // Column indices are looked up once, before the loop. A missing column throws rather
            // than letting a wrong field be read.
            int idxRemarkValue = cursor.getColumnIndexOrThrow("remarkValue");
            int idxRemarkName = cursor.getColumnIndexOrThrow("remarkName");
            int idxOfficeDistance = cursor.getColumnIndexOrThrow("officeDistance");
            // Sized from the row count so the list need not grow. An empty table gives an empty
            // list, which RemarkChoice treats as no remarks.
            List<Remark> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Remark remark = new Remark();
                remark.setRemarkValue(getString(cursor, idxRemarkValue));
                remark.setRemarkName(getString(cursor, idxRemarkName));
                remark.setOfficeDistance(getString(cursor, idxOfficeDistance));
                result.add(remark);
            }
            return result;
        } finally {
            // Closing the cursor and returning the pooled query run even if mapping throws, so
            // neither is left open.
            cursor.close();
            statement.release();
        }
    }

    public int deleteAll() {
        return runDelete(null, false);
    }
}
