/*
 * Runs one local-database write in doInBackground, chosen by kind, with the callback handed to
 * BaseTask. The database comes from the LocalDataSource, and data is cast to the type its kind
 * expects. The caller must pair kind and data correctly: a mismatch throws ClassCastException, and
 * an unlisted kind throws IllegalArgumentException.
 */
package com.ralrobex.sarthak;

import com.ralrobex.sarthak.data.modal.ActivityRequest;
import com.ralrobex.sarthak.data.modal.TourRequest;
import com.ralrobex.sarthak.data.repository.local.db.Database;

import java.util.List;

/**
 * Saves to the local database; the kind says what data is:
 * 0 an ActivityRequest kept until it can be sent, 7 a TourRequest kept likewise,
 * 1 the list of AssignedActivity rows fetched from the server, 4 the list of Remark rows fetched
 * from the server. The two lists replace what the table held. The result is null.
 */
public final class OfflineSaveTask extends BaseTask {
    /**
     * The kind values are not consecutive, and only these four are handled by the switch.
     */
    public static final int ACTIVITY_REQUEST = 0;
    public static final int ASSIGNED_ACTIVITIES = 1;
    public static final int REMARKS = 4;
    public static final int TOUR_REQUEST = 7;

    public final LocalDataSource dataSource;
    public final Object data;
    public final int kind;

    public OfflineSaveTask(LocalDataSource dataSource, DataLoadCallback callback, Object data, int kind) {
        super(callback);
        this.dataSource = dataSource;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public Object doInBackground() {
        Database db = this.dataSource.db;
        switch (this.kind) {
            case ACTIVITY_REQUEST:
                db.getActivityRequestDao().insert((ActivityRequest) this.data);
                return null;
            case ASSIGNED_ACTIVITIES:
                // The list is passed on as a raw List, so its elements are not checked here and
                // must already be AssignedActivity rows.
                db.getAssignedActivityDao().replaceAll((List) this.data);
                return null;
            case REMARKS:
                // The same rule holds for Remark rows: the raw list is not checked before
                // replaceAll.
                db.getRemarkDao().replaceAll((List) this.data);
                return null;
            case TOUR_REQUEST:
                db.getTourRequestDao().insert((TourRequest) this.data);
                return null;
            default:
                // The message names the kind, for example "Unknown save kind 2", which helps trace
                // a caller that built the task with a wrong constant.
                throw new IllegalArgumentException("Unknown save kind " + this.kind);
        }
    }
}
