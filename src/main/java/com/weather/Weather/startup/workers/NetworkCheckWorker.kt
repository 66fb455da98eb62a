/*
 * WorkManager coroutine worker that suspends until the injected AppStartup finishes app
 * initialisation, then reports success; its code has no failure or retry path of its own.
 */
package com.weather.Weather.startup.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.weather.corgikit.model.AppStartup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    private val appStartup: AppStartup by inject()

    override suspend fun doWork(): Result {
        appStartup.joinUntilAppInitComplete()
        return Result.success()
    }
}
