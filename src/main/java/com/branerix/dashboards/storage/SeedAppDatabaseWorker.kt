/*
 * WorkManager job that seeds the app database. Dependencies are injected in init from the
 * application's component, then doWork calls seedDatabase and maps the outcome to a work result.
 */
package com.branerix.dashboards.storage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.branerix.dashboards.application_state.ApplicationState
import infor.SeedAppDatabaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class SeedAppDatabaseWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var seedAppDatabase: SeedAppDatabaseUseCase

    init {
        (context.applicationContext as ApplicationState)
            .appModule
            .inject(this)
    }

    override suspend fun doWork(): Result = coroutineScope {
        try {
            seedAppDatabase.seedDatabase()
            Result.success()
        } catch (ex: Exception) {
            // Any Exception becomes failure, so WorkManager will not retry this work.
            Result.failure()
        }
    }
}
