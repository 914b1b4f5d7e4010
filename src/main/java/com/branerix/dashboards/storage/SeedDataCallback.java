package com.branerix.dashboards.storage;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import infor.Registry;
import infor.SqliteDatabaseApi;
import infor.WorkSchedulerImpl;

import java.util.Collections;

/**
 * Callback class to populate database
 */
public final class SeedDataCallback extends Registry.Listener {
    public final Context context;

    public SeedDataCallback(Context context){
        this.context = context;
    }

    /**
     * Runs only when the database file is first created. Seeding is enqueued as one-time
     * background work, so rows appear later, not before this returns.
     */
    @Override
    public void onCreate(SqliteDatabaseApi db) {
        WorkSchedulerImpl workManager = WorkSchedulerImpl.getInstance(context);
        WorkRequest request = new OneTimeWorkRequest.Builder(SeedAppDatabaseWorker.class).build();
        workManager.enqueue(Collections.singletonList(request));
    }
}
