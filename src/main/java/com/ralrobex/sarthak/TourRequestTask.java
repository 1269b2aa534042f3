/*
 * Runs one tour-request database operation chosen by kind, through the TourRequestDao of the
 * Database held in source.target. Kind 0 queries every TourRequest row with a matching userId and
 * maps each cursor row to a TourRequest object. Any other kind runs the DAO's shared delete
 * statement inside a transaction and returns null. Both paths acquire a statement first and
 * release it in a finally block, so the statement is returned even when the work throws.
 */
package com.ralrobex.sarthak;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.ArrayList;
import java.util.List;

public final class TourRequestTask extends BaseTask
{
    public final MultiRoleCallback source;
    /**
     * For kind 0 this value is bound as the query's userId, and for other kinds as the delete
     * statement's single parameter. It may be null, in which case SQL NULL is bound.
     */
    public final Integer userId;
    public final int kind;


    public TourRequestTask(MultiRoleCallback source, DataLoadCallback callback, Integer userId, int kind)
    {
        super(callback);
        this.kind = kind;
        this.source = source;
        this.userId = userId;
    }

    // kind 0 loads the user's tour requests; any other kind deletes the one tour request whose serId is given as userId
    @Override
    public final Object doInBackground()
    {
        switch (kind){
            case 0: {
                TourRequestDao dao = ((Database) source.target).getTourRequestDao();
                // Acquires a query with one argument slot, which the finally block releases.
                // Statement indexes start at 1, so the single ? is bound at index 1.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TourRequest WHERE userId = ?", 1);
                if (userId == null) {
                    // With NULL bound, userId = ? is never true in SQL, so a null userId returns
                    // no rows.
                    _statement.bindNull(1);
                } else {
                    _statement.bindLong(1, userId.intValue());
                }
                Database _db = dao.database;
                _db.assertNotSuspendingTransaction();
                Cursor _cursor = _db.queryWithSignal(_statement, null);
                try {
                    // Column positions are looked up by name once, before the loop. getColumnIndex
                    // returns -1 for a missing column instead of throwing.
                    int _cursorIndexOfSerId = CursorUtil.getColumnIndex(_cursor, "serId");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
                    int _cursorIndexOfAccessToken = CursorUtil.getColumnIndex(_cursor, "AccessToken");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "Latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "Longitude");
                    int _cursorIndexOfAccuarcy = CursorUtil.getColumnIndex(_cursor, "Accuarcy");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "Address");
                    int _cursorIndexOfWorkName = CursorUtil.getColumnIndex(_cursor, "WorkName");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndex(_cursor, "Remark");
                    int _cursorIndexOfBase64String = CursorUtil.getColumnIndex(_cursor, "Base64String");
                    // Sizing the list to the row count avoids regrowth. A query with no matches
                    // gives an empty list, never null.
                    List<TourRequest> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        TourRequest item = new TourRequest();
                        // serId is read as a plain int, while every other column turns SQL NULL
                        // into a Java null.
                        item.setSerId(_cursor.getInt(_cursorIndexOfSerId));
                        item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getInt(_cursorIndexOfUserId));
                        item.setAccessToken(_cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken));
                        item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
                        item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
                        item.setAccuarcy(_cursor.isNull(_cursorIndexOfAccuarcy) ? null : _cursor.getString(_cursorIndexOfAccuarcy));
                        item.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
                        item.setWorkName(_cursor.isNull(_cursorIndexOfWorkName) ? null : _cursor.getString(_cursorIndexOfWorkName));
                        item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                        item.setBase64String(_cursor.isNull(_cursorIndexOfBase64String) ? null : _cursor.getString(_cursorIndexOfBase64String));
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
            default: {
                TourRequestDao tourRequestDao = ((Database) source.target).getTourRequestDao();
                Database database = tourRequestDao.database;
                database.assertNotSuspendingTransaction();
                // The delete statement is held by the DAO and shared, so every acquire must be
                // paired with a release. The outer finally releases it even when the transaction
                // fails.
                SharedSqlStatement sharedStatement = tourRequestDao.deleteStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                if (userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) userId);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // If this line is not reached, endTransaction rolls the delete back.
                        database.setTransactionSuccessful();
                    } finally {
                        // endTransaction is called in a finally block, so it runs whether or not
                        // the update succeeded.
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                // The number of rows deleted, which executeUpdateDelete returns, is discarded.
                return null;
            }
        }
    }
}
