/*
 * Runs a subclass's suspending work as a WorkManager CoroutineWorker and turns its outcome into a
 * WorkManager Result whose output data carries a status string. Subclasses implement
 * doWorkInternal, and doWork maps Success to success and Failure to failure with its error text.
 */
package com.weather.util.android.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

abstract class BaseCompletableWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            when (val result = doWorkInternal()) {
                WorkerResult.Success -> Result.success(
                    workDataOf(KEY_WORKER_STATUS to STATUS_SUCCESS)
                )

                is WorkerResult.Failure -> Result.failure(
                    workDataOf(
                        KEY_WORKER_STATUS to STATUS_FAILURE,
                        KEY_WORKER_ERROR to result.error
                    )
                )
            }
        } catch (e: Exception) {
            // An exception from doWorkInternal becomes a failure with the same keys instead of
            // propagating, and its toString becomes the error text.
            Result.failure(
                workDataOf(
                    KEY_WORKER_STATUS to STATUS_FAILURE,
                    KEY_WORKER_ERROR to "exception thrown during work execution=$e"
                )
            )
        }
    }

    abstract suspend fun doWorkInternal(): WorkerResult

    sealed interface WorkerResult {
        data object Success : WorkerResult
        data class Failure(val error: String) : WorkerResult
    }

    companion object {
        /**
         * Keys and values written into the worker's output Data for observers to read.
         */
        const val KEY_WORKER_STATUS = "worker_status"
        const val KEY_WORKER_ERROR = "worker_error"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILURE = "failure"
    }
}
