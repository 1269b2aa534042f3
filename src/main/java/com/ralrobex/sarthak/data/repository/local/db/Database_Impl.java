package com.ralrobex.sarthak.data.repository.local.db;

import android.content.Context;

import com.ralrobex.sarthak.ForgotPresenter;
import com.ralrobex.sarthak.TaggedWrapper;
import com.ralrobex.sarthak.OpenHelperConfig;
import com.ralrobex.sarthak.FrameworkOpenHelper;
import com.ralrobex.sarthak.PersistedInstallationBuilder;
import com.ralrobex.sarthak.DaoFactory;
import com.ralrobex.sarthak.OpenHelper;
import com.ralrobex.sarthak.DatabaseCallback;
import com.ralrobex.sarthak.ChangePasswordPresenter;
import com.ralrobex.sarthak.HolidayDao;
import com.ralrobex.sarthak.AssignedActivityDao;
import com.ralrobex.sarthak.AttendanceHolder;
import com.ralrobex.sarthak.MapsHelper;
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

/**
 * Concrete database. Each DAO is built lazily, once, with double-checked locking on this instance
 * over a volatile field.
 */
public final class Database_Impl extends Database {
    public volatile ChangePasswordPresenter multiShiftDao;
    public volatile ActivityRequestDao activityRequestDao;
    public volatile AssignedActivityDao assignedActivityDao;
    public volatile HolidayDao holidayDao;
    public volatile ForgotPresenter tourRequestDao;
    public volatile PersistedInstallationBuilder remarkDao;

    @Override
    public final ChangePasswordPresenter getMultiShiftDao() {
        // Lock-free fast path. The volatile read guarantees the DAO seen here is fully wired.
        if (this.multiShiftDao != null) {
            return this.multiShiftDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that concurrent first callers build at most one DAO.
            if (this.multiShiftDao == null) {
                ChangePasswordPresenter dao = new ChangePasswordPresenter();
                // All fields are set before the volatile write below publishes the DAO, so no
                // thread sees it half built.
                dao.database = this;
                dao.daoFactory = new DaoFactory(this, 0);
                dao.databaseCallback = new DatabaseCallback(this, 0);
                new DatabaseCallback(this, 1);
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
                this.activityRequestDao = new ActivityRequestDao(this);
            }
            return this.activityRequestDao;
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views. The tracker observes exactly these six table names, and a new
        // table must be added here to be tracked.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "MultiShift", "ActivityRequest", "TourRequest", "AssignedActivity", "Holiday", "Remark");
    }

    @Override
    public final OpenHelper createOpenHelper(OpenHelperConfig openHelperConfig) {
        AttendanceHolder _openDelegate = new AttendanceHolder(openHelperConfig, new TaggedWrapper(this, 8));
        Context context = openHelperConfig.context;
        // A null context fails here, before any helper is built.
        MapsHelper.checkParameterNotNull(context, "context");
        return new FrameworkOpenHelper(context, openHelperConfig.name, _openDelegate);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations; a fresh mutable list is returned on each call.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, meaning none of them needs a type converter.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(ChangePasswordPresenter.class, Collections.emptyList());
        _typeConvertersMap.put(AssignedActivityDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActivityRequestDao.class, Collections.emptyList());
        _typeConvertersMap.put(HolidayDao.class, Collections.emptyList());
        _typeConvertersMap.put(ForgotPresenter.class, Collections.emptyList());
        _typeConvertersMap.put(PersistedInstallationBuilder.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final HolidayDao getHolidayDao() {
        if (this.holidayDao != null) {
            return this.holidayDao;
        }
        synchronized (this) {
            if (this.holidayDao == null) {
                // Same wiring pattern as getMultiShiftDao: fields are set before the volatile
                // publish.
                HolidayDao dao = new HolidayDao();
                dao.database = this;
                dao.daoFactory = new DaoFactory(this, 2);
                dao.databaseCallback = new DatabaseCallback(this, 4);
                this.holidayDao = dao;
            }
            return this.holidayDao;
        }
    }

    @Override
    public final ForgotPresenter getTourRequestDao() {
        if (this.tourRequestDao != null) {
            return this.tourRequestDao;
        }
        synchronized (this) {
            if (this.tourRequestDao == null) {
                this.tourRequestDao = new ForgotPresenter(this);
            }
            return this.tourRequestDao;
        }
    }

    @Override
    public final PersistedInstallationBuilder getRemarkDao() {
        if (this.remarkDao != null) {
            return this.remarkDao;
        }
        synchronized (this) {
            if (this.remarkDao == null) {
                this.remarkDao = new PersistedInstallationBuilder(this);
            }
            return this.remarkDao;
        }
    }

    @Override
    public final AssignedActivityDao getAssignedActivityDao() {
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
