/*
 * Runs a WorkManager job that asks the Koin-injected TokenRefresher to refresh a token, optionally
 * forced through input data, and maps the outcome to a worker success or failure.
 */
package com.weather.upsx.internal.repository.service.upsx

import android.content.Context
import androidx.work.WorkerParameters
import com.weather.util.android.workmanager.BaseCompletableWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RefreshTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : BaseCompletableWorker(appContext, workerParams), KoinComponent {

    companion object {
        /**
         * Boolean input-data key that callers set when enqueuing the work.
         */
        const val KEY_FORCE = "force"
    }

    private val tokenRefresher: TokenRefresher by inject()

    override suspend fun doWorkInternal(): WorkerResult {
        return try {
            // An absent key means a normal, non-forced refresh.
            val forceRefresh = inputData.getBoolean(KEY_FORCE, false)

            tokenRefresher.refreshToken(force = forceRefresh)
                .fold(
                    onSuccess = { WorkerResult.Success },
                    onFailure = { WorkerResult.Failure(it.message ?: "Unknown error") },
                )
        } catch (e: Exception) {
            // Covers exceptions thrown outside the Result, including lazy Koin resolution on first
            // access to tokenRefresher.
            WorkerResult.Failure(e.message ?: "Unknown error")
        }
    }
}
