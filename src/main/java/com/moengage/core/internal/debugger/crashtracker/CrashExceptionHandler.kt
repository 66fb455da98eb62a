/*
 * Joins the thread's uncaught-exception handling to record crashes from SDK threads, then hands
 * each crash to the handler that was installed earlier. uncaughtException filters crashes by
 * thread name. processException(String) uses the instance key in that name to find which SDK
 * instances the crash belongs to. processException(SdkInstance) checks the instance's remote
 * crash-tracker flag, then saveCrashLogs stores the trace and a sync of pending crash logs is
 * started. Each stage catches its own Throwable, so a failure while recording never stops the
 * original handler from running.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.filterFirst
import com.moengage.core.internal.utils.getSha256ForString
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.utils.getThreadInstanceKey
import com.moengage.platform.internal.thread.utils.isMoEngageThread

internal class CrashExceptionHandler(
    private val context: Context,
    private val originalThreadExceptionHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    private val tag = "Core_CrashExceptionHandler"

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            Logger.record { "$tag uncaughtException(): ${thread.name}" }
            // Crashes on other threads are not recorded and go only to the original handler.
            if (thread.name.isMoEngageThread()) {
                Logger.record {
                    "$tag uncaughtException(): processing crash"
                }
                processException(thread.name, throwable)
            }
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) {
                "$tag uncaughtException(): "
            }
        } finally {
            // Runs in finally, so the previously installed handler always receives the crash even
            // if recording threw. When no handler was installed, nothing further happens.
            originalThreadExceptionHandler?.uncaughtException(thread, throwable)
        }
    }

    /**
     * 1. if the instance key is not part of thread name
     * then process crash for every instance in application.
     * 2. for everything else, process crash for that instance which has the thread name instance
     * key.
     */
    private fun processException(threadName: String, throwable: Throwable) {
        try {
            Logger.record {
                "$tag processException(): $threadName"
            }

            val sdkInstanceKey = threadName.getThreadInstanceKey()

            // When the thread name has no instance key, the crash is recorded for every registered
            // instance.
            if (sdkInstanceKey == null) {
                SdkInstanceManager.getAllInstances().forEach {
                    processException(it.value, throwable)
                }
            } else {
                // Picks the first entry whose instance key matches. If none matches, nothing is
                // recorded.
                val sdkInstance = SdkInstanceManager.getAllInstances().filterFirst { (_, sdkInstance) ->
                    sdkInstance.instanceKey == sdkInstanceKey
                }
                sdkInstance?.let { processException(it.value, throwable) }
            }
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) {
                "$tag processException(): "
            }
        }
    }

    /**
     * 1. Read data to check if the crash is already saved or synced
     * 2. save to data-store
     */
    private fun saveCrashLogs(sdkInstance: SdkInstance, throwable: Throwable) {
        try {
            sdkInstance.logger.print { "$tag saveCrashLogs(): " }
            val repository =
                CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)

            // if not already synced or saved, save crash trace.
            if (!repository.isCrashSynced(throwable.stackTraceToString().getSha256ForString()) &&
                !repository.isCrashDataSaved(throwable.stackTraceToString())
            ) {
                repository.saveCrashTrace(throwable)
            } else {
                sdkInstance.logger.print {
                    "$tag saveCrashLogs(): logs already synced or processed"
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag saveCrashLogs(): "
            }
        }
    }

    private fun processException(sdkInstance: SdkInstance, throwable: Throwable) {
        try {
            sdkInstance.logger.print {
                "$tag processException(): "
            }

            val crashTrackerConfig = sdkInstance.remoteConfig.crashTrackerConfig
            // A disabled crash tracker skips both saving and syncing for this instance.
            if (!crashTrackerConfig.status) {
                sdkInstance.logger.print {
                    "$tag processException(): crash tracker not enabled for instance"
                }
                return
            }

            saveCrashLogs(sdkInstance, throwable)
            // Sync is requested after saving, so a trace that was just stored is among the pending
            // logs. It is also requested when nothing new was saved, so traces saved earlier but
            // not yet synced are still sent.
            CrashSyncHandler.getInstance(context, sdkInstance).syncPendingCrashLogsAsync()
        } catch (throwable: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, throwable) {
                "$tag processException(): "
            }
        }
    }
}
