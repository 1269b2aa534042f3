/*
 * Concrete database for six tables: MultiShift, ActivityRequest, TourRequest, AssignedActivity,
 * Holiday and Remark. It builds an invalidation tracker over those table names and a framework
 * open helper from a DatabaseConfig. It hands out one DAO per table, created lazily and cached.
 * Each getter uses double-checked locking on this instance, so each DAO is built at most once. No
 * auto-migrations and no type converters are declared.
 */
package com.ralrobex.sarthak.data.repository.local.db;

import android.content.Context;

import com.ralrobex.sarthak.TourRequestDao;
import com.ralrobex.sarthak.TaggedWrapper;
import com.ralrobex.sarthak.DatabaseConfig;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import com.ralrobex.sarthak.RemarkDao;
import com.ralrobex.sarthak.DaoFactory;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.ralrobex.sarthak.SharedSqlStatement;
import com.ralrobex.sarthak.MultiShiftDao;
import com.ralrobex.sarthak.HolidayDao;
import com.ralrobex.sarthak.AssignedActivityDao;
import com.ralrobex.sarthak.OpenHelperCallback;
import com.ralrobex.sarthak.InvalidationTracker;
import com.ralrobex.sarthak.ActivityRequestDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class Database_Impl extends Database {
    /**
     * The DAO fields are volatile so that a read outside the lock sees a fully published DAO.
     */
    public volatile MultiShiftDao multiShiftDao;
    public volatile ActivityRequestDao activityRequestDao;
    public volatile AssignedActivityDao assignedActivityDao;
    public volatile HolidayDao holidayDao;
    public volatile TourRequestDao tourRequestDao;
    public volatile RemarkDao remarkDao;

    @Override
    public final MultiShiftDao getMultiShiftDao() {
        // This fast path avoids locking once the DAO exists.
        if (this.multiShiftDao != null) {
            return this.multiShiftDao;
        }
        synchronized (this) {
            // The check is repeated under the lock because another thread may have created the DAO
            // after the first check.
            if (this.multiShiftDao == null) {
                // Every field is wired before the DAO is published to the volatile field, so no
                // thread sees a partly built DAO.
                MultiShiftDao dao = new MultiShiftDao();
                dao.database = this;
                dao.insertAdapter = new DaoFactory(this, DaoFactory.MULTI_SHIFT);
                dao.deleteStatement = new SharedSqlStatement(this, SharedSqlStatement.DELETE_MULTI_SHIFT);
                this.multiShiftDao = dao;
            }
            return this.multiShiftDao;
        }
    }

    @Override
    public final ActivityRequestDao getActivityRequestDao() {
        if (this.activityRequestDao != null) {
            return this.activityRequestDao;
        }
        synchronized (this) {
            if (this.activityRequestDao == null) {
                // Unlike MultiShiftDao, this DAO receives the database through its constructor;
                // the same locking pattern applies.
                this.activityRequestDao = new ActivityRequestDao(this);
            }
            return this.activityRequestDao;
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or view dependencies are registered, so only the six listed table names
        // are tracked.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "MultiShift", "ActivityRequest", "TourRequest", "AssignedActivity", "Holiday", "Remark");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfig config) {
        // The open callback combines the config with a wrapper around this database.
        OpenHelperCallback _openDelegate = new OpenHelperCallback(config, new TaggedWrapper(this, 8));
        Context context = config.context;
        // A null context throws here, before any helper is created.
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new FrameworkSQLiteOpenHelper(context, config.name, _openDelegate);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // A new empty list is returned on each call: this database declares no auto-migrations.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, so no type converters are required for any of
        // them.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(MultiShiftDao.class, Collections.emptyList());
        _typeConvertersMap.put(AssignedActivityDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActivityRequestDao.class, Collections.emptyList());
        _typeConvertersMap.put(HolidayDao.class, Collections.emptyList());
        _typeConvertersMap.put(TourRequestDao.class, Collections.emptyList());
        _typeConvertersMap.put(RemarkDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final HolidayDao getHolidayDao() {
        // Uses the same double-checked creation as getMultiShiftDao, with Holiday-specific
        // adapters.
        if (this.holidayDao != null) {
            return this.holidayDao;
        }
        synchronized (this) {
            if (this.holidayDao == null) {
                HolidayDao dao = new HolidayDao();
                dao.database = this;
                dao.insertAdapter = new DaoFactory(this, DaoFactory.HOLIDAY);
                dao.deleteStatement = new SharedSqlStatement(this, SharedSqlStatement.DELETE_HOLIDAY);
                this.holidayDao = dao;
            }
            return this.holidayDao;
        }
    }

    @Override
    public final TourRequestDao getTourRequestDao() {
        // Uses the same double-checked lazy creation as the other getters.
        if (this.tourRequestDao != null) {
            return this.tourRequestDao;
        }
        synchronized (this) {
            if (this.tourRequestDao == null) {
                this.tourRequestDao = new TourRequestDao(this);
            }
            return this.tourRequestDao;
        }
    }

    @Override
    public final RemarkDao getRemarkDao() {
        // Uses the same double-checked lazy creation as the other getters.
        if (this.remarkDao != null) {
            return this.remarkDao;
        }
        synchronized (this) {
            if (this.remarkDao == null) {
                this.remarkDao = new RemarkDao(this);
            }
            return this.remarkDao;
        }
    }

    @Override
    public final AssignedActivityDao getAssignedActivityDao() {
        // Uses the same double-checked lazy creation as the other getters.
        if (this.assignedActivityDao != null) {
            return this.assignedActivityDao;
        }
        synchronized (this) {
            if (this.assignedActivityDao == null) {
                this.assignedActivityDao = new AssignedActivityDao(this);
            }
            return this.assignedActivityDao;
        }
    }
}
