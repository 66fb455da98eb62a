/*
 * Runs as a WorkManager background job that sends one SDK instance's frequency capping activity
 * data. It reads the app id from the input data, resolves the SDK instance and its in-app
 * repository, and converts the stored device-level data into JSON. It sends the JSON only if
 * settings exist and the payload passes the sync check. Every exit path returns success, including
 * caught errors, so WorkManager does not retry.
 */
package com.moengage.inapp.internal.work

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.logger.Logger
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.shouldSyncFrequencyCappingData
import com.moengage.inapp.internal.toCurrentUserFrequencyDataAsJson

/**
 * Syncs the stored frequency capping user activity data of the SDK instance
 * identified by the app id in the input data.
 */
@Keep
class UserActivityFrequencyDataSyncWork(
    context: Context,
    private val parameters: WorkerParameters
) : Worker(context, parameters) {
    /**
     * This prefix is added to every log line so this worker's output can be filtered.
     */
    private val tag: String = "InApp_11.0.0_UserActivityFrequencyDataSyncWork"

    override fun doWork(): Result {
        try {
            Logger.print { "$tag doWork() : will sync frequency capping user activity data" }
            // The enqueuing code must put the app id under this key; a missing id ends the work as
            // success, not failure.
            val appId = parameters.inputData.getString("moe_app_id")
            if (appId == null) {
                Logger.print(1) { "$tag doWork() : Cannot sync, instance id not found, aborting" }
                return Result.success()
            }

            // This returns null when no instance is initialised for the id, and the run block then
            // exits early.
            val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId)
                ?: run {
                    Logger.print(1) { "$tag doWork() : Cannot sync, instance $appId not initialised, aborting" }
                    return Result.success()
                }
            val repository = InAppInstanceProvider.getRepositoryForInstance(
                applicationContext,
                sdkInstance
            )
            // Null settings mean frequency capping is off, so there is nothing to sync.
            if (repository.getFrequencyCappingSettings() == null) {
                sdkInstance.logger.log { "$tag doWork(): Frequency capping settings disabled" }
                return Result.success()
            }
            val userActivityData = toCurrentUserFrequencyDataAsJson(
                applicationContext,
                sdkInstance,
                repository.fetchStoredFrequencyCappingDeviceLevelData()
            )
            // This skips the network call when the built payload is not worth sending.
            if (!shouldSyncFrequencyCappingData(userActivityData)) {
                sdkInstance.logger.log {
                    "$tag doWork(): Frequency capping settings disabled or no data to sync, aborting sync"
                }
                return Result.success()
            }
            repository.syncDeviceLevelFrequencyData(applicationContext, userActivityData)
            sdkInstance.logger.log { "$tag doWork(): Sync completed successfully." }
            return Result.success()
        } catch (t: Throwable) {
            // Catching Throwable and returning success means errors are only logged and the work
            // is never retried.
            Logger.print(1, t) { "$tag doWork(): " }
            return Result.success()
        }
    }
}
