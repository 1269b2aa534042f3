/*
 * Base class for a Room-style database that owns the open helper, the invalidation tracker and the
 * query executor, while subclasses supply the tracker, the open helper and the DAOs. Transactions
 * use the writable database from getOpenHelper in the order beginTransaction,
 * setTransactionSuccessful, endTransaction. When the outermost transaction ends, the tracker
 * queues one refresh on queryExecutor. Queries and transactions refuse to run on the main thread
 * unless allowMainThreadQueries is set. internalOpenHelper must be assigned before any of these
 * calls, or getOpenHelper throws.
 */
package com.ralrobex.sarthak.data.repository.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import com.ralrobex.sarthak.TourRequestDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.ralrobex.sarthak.DatabaseConfig;
import com.ralrobex.sarthak.RemarkDao;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.ralrobex.sarthak.MultiShiftDao;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.DelegatingOpenHelper;
import com.ralrobex.sarthak.HolidayDao;
import com.ralrobex.sarthak.AssignedActivityDao;
import com.ralrobex.sarthak.InvalidationTracker;
import com.ralrobex.sarthak.ActivityRequestDao;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class Database {
    public final LinkedHashMap autoMigrationSpecs = new LinkedHashMap();
    public boolean allowMainThreadQueries;
    /**
     * This initializer calls the abstract createInvalidationTracker while the base constructor
     * runs, before subclass field initializers, so an override must not depend on its own instance
     * fields.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public volatile SupportSQLiteDatabase database;
    public SupportSQLiteOpenHelper internalOpenHelper;
    public List internalCallbacks;
    public Executor queryExecutor;
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    /**
     * A non-null value on the current thread while no transaction is open makes
     * assertNotSuspendingTransaction throw.
     */
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();
    public static Database instance;
    public final LinkedHashMap typeConverterMap = new LinkedHashMap();

    /**
     * Walks a chain of DelegatingOpenHelper wrappers recursively until a helper is an instance of
     * clazz; e.g. if A wraps B and only B matches, it returns B. It returns null when the chain
     * ends at a non-delegating helper of another type.
     */
    public static Object findDelegate(Class clazz, SupportSQLiteOpenHelper openHelper) {
        if (clazz.isInstance(openHelper)) {
            return openHelper;
        } else {
            return openHelper instanceof DelegatingOpenHelper ? findDelegate(clazz, ((DelegatingOpenHelper)openHelper).getDelegate()) : null;
        }
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfig config);

    public abstract MultiShiftDao getMultiShiftDao();

    public abstract ActivityRequestDao getActivityRequestDao();

    public abstract HolidayDao getHolidayDao();

    public abstract TourRequestDao getTourRequestDao();

    public abstract RemarkDao getRemarkDao();

    public abstract AssignedActivityDao getAssignedActivityDao();

    public final void assertNotMainThread() {
        // When the flag is set, the thread check is skipped entirely.
        if (this.allowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public final void assertNotSuspendingTransaction() {
        // Inside an open transaction this check always passes; it throws only when no transaction
        // is open and a suspending-transaction id is set on this thread.
        if (!this.getOpenHelper().getWritableDatabase().inTransaction() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public final void beginTransaction() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();
        // Triggers are synced before the transaction starts, so that work happens outside it.
        this.invalidationTracker.syncTriggers(_db);
        // In WAL mode a non-exclusive transaction lets readers on other connections keep reading;
        // otherwise a normal exclusive transaction is used.
        if (_db.isWriteAheadLoggingEnabled()) {
            _db.beginTransactionNonExclusive();
        } else {
            _db.beginTransaction();
        }
    }

    /**
     * Ends the current transaction; see internalEndTransaction.
     */
    public final void endTransaction() {
        this.internalEndTransaction();
    }

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // The argument is null-checked even though the default ignores it, so null throws here.
        Intrinsics.checkParameterIsNotNull(autoMigrationSpecs, "autoMigrationSpecs");
        return CollectionsKt.emptyList();
    }

    public Set getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    public Map getRequiredTypeConverters() {
        return MapsKt.emptyMap();
    }

    /**
     * Throws if no open helper has been set yet. If throwUninitializedPropertyAccessException returns, throw null still ends
     * the call with a NullPointerException.
     */
    public final SupportSQLiteOpenHelper getOpenHelper() {
        SupportSQLiteOpenHelper openHelper = this.internalOpenHelper;
        if (openHelper != null) {
            return openHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        throw null;
    }

    /**
     * Nested transactions only decrement the nesting level; the tracker refresh is scheduled only
     * after the outermost transaction ends.
     */
    public final void internalEndTransaction() {
        this.getOpenHelper().getWritableDatabase().endTransaction();
        if (!this.getOpenHelper().getWritableDatabase().inTransaction()) {
            InvalidationTracker invalidationTracker = this.invalidationTracker;
            // compareAndSet lets only one refresh be queued while one is already pending, so
            // repeated ends before the refresh runs queue nothing more.
            if (invalidationTracker.pendingRefresh.compareAndSet(false, true)) {
                Executor executor = invalidationTracker.database.queryExecutor;
                if (executor != null) {
                    executor.execute(invalidationTracker.refreshRunnable);
                } else {
                    // If the tracker's database has no executor, this throws instead of silently
                    // skipping the refresh.
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
            }
        }
    }

    public final Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        this.assertNotMainThread();
        this.assertNotSuspendingTransaction();
        // The cancellable query overload is used only when a signal is given.
        return cancellationSignal != null ? this.getOpenHelper().getWritableDatabase().query(query, cancellationSignal) : this.getOpenHelper().getWritableDatabase().query(query);
    }

    /**
     * This takes effect only between beginTransaction and endTransaction; without it,
     * endTransaction rolls the changes back.
     */
    public final void setTransactionSuccessful() {
        this.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    }
}
