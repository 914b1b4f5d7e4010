/*
 * Seeds a newly created database: Room calls onCreate when the database file is first created, and
 * this enqueues one one-time SeedAppDatabaseWorker job through WorkManager. The db argument goes
 * unused, so the seeding happens later, on the worker's own terms.
 */
package com.branerix.dashboards.storage;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.Collections;

/**
 * Callback class to populate database
 */
public final class SeedDataCallback extends RoomDatabase.Callback {
    public final Context context;

    public SeedDataCallback(Context context){
        this.context = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        WorkRequest request = new OneTimeWorkRequest.Builder(SeedAppDatabaseWorker.class).build();
        workManager.enqueue(Collections.singletonList(request));
    }
}
