/*
 * Builds and runs the INSERT statements for six tables, one kind per instance. createQuery returns
 * the SQL text, and bind fills its placeholders from an entity of the matching class. insert and
 * insertAll borrow a statement from SharedSqlStatement, bind and execute it, then hand it back.
 * The column order in each query must match the bind indexes for that kind, and the entity must be
 * of the kind's class, or bind throws ClassCastException.
 */
package com.ralrobex.sarthak;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.AssignedActivity;
import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.modal.MultiShift;
import com.ralrobex.sarthak.data.modal.Remark;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

/**
 * Insert statement for one table, chosen by kind. Rows with a key already stored replace it; the
 * two request tables get a new serId when the row's serId is 0.
 */
public final class DaoFactory extends SharedSqlStatement {
    /**
     * Kind values passed to the constructor. Each one selects one query in createQuery and one
     * branch in bind.
     */
    public static final int MULTI_SHIFT = 0;
    public static final int ACTIVITY_REQUEST = 1;
    public static final int HOLIDAY = 2;
    public static final int TOUR_REQUEST = 3;
    public static final int ASSIGNED_ACTIVITY = 4;
    public static final int REMARK = 5;

    public DaoFactory(Database database, int kind) {
        super(database, kind);
    }

    @Override
    public String createQuery() {
        switch (this.kind) {
            case MULTI_SHIFT:
                return "INSERT OR REPLACE INTO `MultiShift` (`id`,`userID`,`name`,`start`,`end`,`order`,`date`,`checkIn`,`checkOut`,`mid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case ACTIVITY_REQUEST:
                // nullif(?, 0) turns a bound 0 into NULL. Example: a request with serId 0 is
                // stored under a new id chosen by SQLite, while one with serId 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `ActivityRequest` (`serId`,`userId`,`AccessToken`,`Latitude`,`Longitude`,`Accuarcy`,`Address`,`ActivityName`,`Remark`,`Base64String`,`AssignedActivityId`,`countOfImagePeople`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case HOLIDAY:
                return "INSERT OR REPLACE INTO `Holiday` (`holidayId`,`holidayName`,`holidayType`,`holidayDayName`,`holidayMonthName`,`holidayDate`,`isUpcomming`) VALUES (?,?,?,?,?,?,?)";
            case TOUR_REQUEST:
                return "INSERT OR REPLACE INTO `TourRequest` (`serId`,`userId`,`AccessToken`,`Latitude`,`Longitude`,`Accuarcy`,`Address`,`WorkName`,`Remark`,`Base64String`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case ASSIGNED_ACTIVITY:
                return "INSERT OR REPLACE INTO `AssignedActivity` (`UserId`,`NotificationId`,`title`,`description`,`notificationTypeId`,`expires`) VALUES (?,?,?,?,?,?)";
            case REMARK:
                return "INSERT OR REPLACE INTO `Remark` (`remarkValue`,`remarkName`,`officeDistance`) VALUES (?,?,?)";
            default:
                // The constructor accepts any int, so an unknown kind is detected only when
                // createQuery runs.
                throw new IllegalArgumentException("Unknown insert kind " + this.kind);
        }
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Used for the boxed userId of the two request tables, so a missing user is stored as NULL
     * instead of failing on unboxing.
     */
    private static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes are 1-based and follow the column list of createQuery for the same
        // kind, so adding a column means changing both places.
        switch (this.kind) {
            case MULTI_SHIFT: {
                MultiShift shift = (MultiShift) entity;
                statement.bindLong(1, shift.getId());
                statement.bindLong(2, shift.getUserID());
                bindString(statement, 3, shift.getName());
                bindString(statement, 4, shift.getStart());
                bindString(statement, 5, shift.getEnd());
                statement.bindLong(6, shift.getOrder());
                bindString(statement, 7, shift.getDate());
                bindString(statement, 8, shift.getCheckIn());
                bindString(statement, 9, shift.getCheckOut());
                statement.bindLong(10, shift.getMid());
                return;
            }
            case ACTIVITY_REQUEST: {
                ActivityRequest request = (ActivityRequest) entity;
                // A serId of 0 bound here is what nullif in the query turns into NULL.
                statement.bindLong(1, request.getSerId());
                bindInteger(statement, 2, request.getUserId());
                bindString(statement, 3, request.getAccessToken());
                bindString(statement, 4, request.getLatitude());
                bindString(statement, 5, request.getLongitude());
                bindString(statement, 6, request.getAccuarcy());
                bindString(statement, 7, request.getAddress());
                bindString(statement, 8, request.getActivityName());
                bindString(statement, 9, request.getRemark());
                bindString(statement, 10, request.getBase64String());
                bindString(statement, 11, request.getAssignedActivityId());
                bindString(statement, 12, request.getCountOfImagePeople());
                return;
            }
            case HOLIDAY: {
                Holiday holiday = (Holiday) entity;
                statement.bindLong(1, holiday.getHolidayId());
                bindString(statement, 2, holiday.getHolidayName());
                bindString(statement, 3, holiday.getHolidayType());
                bindString(statement, 4, holiday.getHolidayDayName());
                bindString(statement, 5, holiday.getHolidayMonthName());
                bindString(statement, 6, holiday.getHolidayDate());
                // The boolean is stored as 1 or 0.
                statement.bindLong(7, holiday.isUpcomming() ? 1 : 0);
                return;
            }
            case TOUR_REQUEST: {
                TourRequest request = (TourRequest) entity;
                statement.bindLong(1, request.getSerId());
                bindInteger(statement, 2, request.getUserId());
                bindString(statement, 3, request.getAccessToken());
                bindString(statement, 4, request.getLatitude());
                bindString(statement, 5, request.getLongitude());
                bindString(statement, 6, request.getAccuarcy());
                bindString(statement, 7, request.getAddress());
                bindString(statement, 8, request.getWorkName());
                bindString(statement, 9, request.getRemark());
                bindString(statement, 10, request.getBase64String());
                return;
            }
            case ASSIGNED_ACTIVITY: {
                AssignedActivity activity = (AssignedActivity) entity;
                statement.bindLong(1, activity.getUserId());
                // NotificationId is the NOT NULL primary key.
                bindString(statement, 2, activity.getNotificationId());
                bindString(statement, 3, activity.getTitle());
                bindString(statement, 4, activity.getDescription());
                bindString(statement, 5, activity.getNotificationTypeId());
                bindString(statement, 6, activity.getExpires());
                return;
            }
            // Handles REMARK and any other kind, casting the entity to Remark.
            default: {
                Remark remark = (Remark) entity;
                bindString(statement, 1, remark.getRemarkValue());
                bindString(statement, 2, remark.getRemarkName());
                bindString(statement, 3, remark.getOfficeDistance());
            }
        }
    }

    /**
     * Returns the row id of the inserted row.
     */
    public long insert(Object entity) {
        // The statement is shared. release in finally hands it back even when bind or
        // executeInsert throws.
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            // The row id of the new or replacing row; for a request bound with serId 0, this is
            // the id SQLite chose.
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    /**
     * Reuses one statement for the whole list. Every placeholder is rebound before each execute,
     * so no value carries over from the previous entity. No transaction is opened here: if entity
     * 3 of 5 throws, entities 1 and 2 stay stored unless the caller wraps the call in one.
     */
    public void insertAll(List entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                // The row ids are discarded; insertAll returns nothing.
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
