/*
 * Runs a background report sync from the work request's input data. doWork reads the sync type and
 * the trigger point, initialises the SDK if needed, and calls ReportsManager.backgroundSync. When
 * that call returns false, it asks ReportsManager to schedule a retry with the attempt count
 * carried in the input. For the two periodic sync types it then schedules the next background
 * sync. Every path, including a thrown error, ends in Result.success, so WorkManager never retries
 * this work on its own.
 */
package com.moengage.core.internal.data.reports.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class DataSyncWorker(private val context: Context, private val parameters: WorkerParameters) :
    Worker(context, parameters) {

    private val tag = "Core_DataSyncWorker"

    override fun doWork(): Result {
        try {
            Logger.record { "$tag doWork(): Data sync worker triggered." }

            val inputData = parameters.inputData

            // A missing sync type ends the work as a success without syncing.
            val syncType = inputData.getString("sync_type") ?: return Result.success().also {
                Logger.record { "$tag doWork(): Data sync aborted, sync type missing." }
            }
            val triggerPoint = inputData.getString("trigger_point")
                ?.let {
                    // valueOf throws IllegalArgumentException for a name it does not know. The
                    // outer catch logs that error and the worker still returns success.
                    ReportSyncTriggerPoint.valueOf(it)
                } ?: return Result.success().also {
                Logger.record { "$tag doWork(): Data sync aborted, trigger point missing." }
            }

            Logger.record { "$tag doWork() : Sync Type: $syncType, Trigger Point: $triggerPoint" }

            // Makes sure the SDK is initialised before ReportsManager is used from this worker.
            CoreInternalHelper.initialiseSDKIfNotInitialised(applicationContext)

            val shouldReschedule = ReportsManager.backgroundSync(applicationContext, syncType, triggerPoint)

            if (!shouldReschedule) {
                // The attempt count is -1 when the input carries no value for it.
                val currentRetryAttempt = parameters.inputData.getInt("ATTEMPT_COUNT", -1)
                ReportsManager.scheduleRetry(context, currentRetryAttempt)
            }

            if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" ||
                syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC"
            ) {
                Logger.record { "$tag doWork() : Scheduling background sync if required." }
                ReportsManager.scheduleBackgroundSyncIfRequired(context, syncType)
            }
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag doWork(): " }
        }

        Logger.record { "$tag doWork(): Data sync worker completed." }
        return Result.success()
    }
}
