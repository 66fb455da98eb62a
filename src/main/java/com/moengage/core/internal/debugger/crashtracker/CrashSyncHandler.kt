/*
 * Uploads the crash records stored by the core repository to the remote log endpoint for one SDK
 * instance. getInstance hands out one cached handler per instance id. syncPendingCrashLogsAsync
 * schedules syncPendingCrashLogs on the instance's task handler. That method checks the remote
 * crash-tracker flag, then loops: it reads up to 30 stored crashes, wraps each as a RemoteLog
 * carrying JSON metadata from getCrashLogData, and sends the batch. Only after a successful send
 * does it save and then delete that batch. The loop runs under a lock on the handler, so two sync
 * runs on the same instance never overlap.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.logging.RemoteLog
import com.moengage.core.internal.model.logging.RemoteMessage
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.deviceManufacturer
import com.moengage.core.internal.utils.deviceModel
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.logger.models.LogData
import com.moengage.platform.internal.thread.executor.Job
import com.moengage.platform.internal.utils.currentMillis
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class CrashSyncHandler private constructor(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_CrashSyncHandler"

    /**
     * Builds a single "meta" entry whose data is a JSON object string. The app state is read when
     * the entry is built during sync, not when the crash happened.
     */
    internal fun getCrashLogData(crashId: String, crashTime: String): List<LogData> {
        val metaString = buildJsonObject {
            put("crashId", crashId)
            put("crashTime", crashTime)
            put("manufacturer", deviceManufacturer())
            put("model", deviceModel)
            put("appState", CoreUtils.getAppState())
        }.toString()
        val crashGroup = LogData(name = "meta", data = metaString)
        return listOf(crashGroup)
    }

    internal fun syncPendingCrashLogsAsync() {
        try {
            sdkInstance.logger.print { "$tag syncPendingCrashLogsAsync(): " }
            // Scheduling errors are caught and logged here, so callers never see an exception.
            sdkInstance.taskHandler.execute(
                Job(tag = "TAG_SYNC_CRASH_LOG", isBlocking = true) { syncPendingCrashLogs() }
            )
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag syncPendingCrashLogsAsync(): " }
        }
    }

    internal fun syncPendingCrashLogs() {
        try {
            sdkInstance.logger.print { "$tag syncPendingCrashLogs(): " }
            // Locks on this handler, which getInstance shares per instance id, so concurrent syncs
            // for one instance run one after another.
            synchronized(lock = this) {
                if (sdkInstance.remoteConfig.crashTrackerConfig.status) {
                    val coreRepository =
                        CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                    // Sync stored crashes in batches until none remain or a sync fails.
                    while (true) {
                        // With 75 stored crashes, the loop sends batches of 30, 30 and 15, then
                        // stops on the empty read.
                        val crashData = coreRepository.getCrashData(maxBatchCount = 30)
                        if (crashData.isEmpty()) {
                            sdkInstance.logger.print { "$tag syncPendingCrashLogs(): no remaining crashes to sync" }
                            break
                        }
                        val remoteLogs = crashData.map {
                            RemoteLog(
                                type = "crash",
                                time = currentMillis().toString(),
                                remoteMessage = RemoteMessage(
                                    sdkVersion = "",
                                    metaData = getCrashLogData(
                                        crashId = it.crashId,
                                        crashTime = it.time.toString()
                                    ),
                                    value = it.trace
                                )
                            )
                        }
                        val syncLogs = coreRepository.syncLogs(remoteLogs)
                        // On a failed send the batch is left stored and the loop stops, so a later
                        // call reads and sends it again.
                        if (!syncLogs) {
                            sdkInstance.logger.print { "$tag syncPendingCrashLogs(): failed to sync log" }
                            break
                        }
                        coreRepository.saveSyncedCrashData(crashData)
                        // The loop only ends on an empty read or a failed send, so this delete
                        // must remove the batch; otherwise the same crashes would be read and
                        // resent on the next pass.
                        coreRepository.deleteSyncedCrashes(crashData)
                    }
                } else {
                    sdkInstance.logger.print { "$tag syncPendingCrashLogs(): Crash tracker not enabled" }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag syncPendingCrashLogs(): " }
        }
    }

    companion object {
        private val provider = CachedInstanceProvider<CrashSyncHandler>()

        internal fun getInstance(context: Context, sdkInstance: SdkInstance): CrashSyncHandler {
            return provider.getOrPut(sdkInstance.instanceMeta.instanceId) {
                CrashSyncHandler(context, sdkInstance)
            }
        }

        /**
         * Drops the cached handler; the next getInstance for this id creates a new one.
         */
        internal fun removeInstance(instanceId: String) {
            provider.removeInstance(instanceId)
        }
    }
}
