/*
 * Reacts to app-state changes by calling GeofenceModuleManager's onAppOpen with the stored context
 * and SDK instance once the app comes to the foreground. onStateChange logs each event, ignores
 * every state except foreground, and passes the event's async flag to handleForegroundState. That
 * method either calls onAppOpen on the caller's thread or wraps the call in a tagged Job submitted
 * to the SDK instance's task handler. Any throwable raised on the synchronous path is caught and
 * logged in onStateChange, so it does not reach the caller.
 */
package com.moengage.geofence.internal.observers

import android.content.Context
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.geofence.internal.GeofenceModuleManager

internal class GeofenceAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver {

    private val tag = "Geofence_5.1.1_GeofenceAppStateObserver"

    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            // Only ON_FOREGROUND triggers work; background and any other state fall through to the
            // empty branch.
            when (data.state) {
                AppState.ON_FOREGROUND -> {
                    handleForegroundState(data.shouldHandleAsync)
                }
                else -> {}
            }
        } catch (t: Throwable) {
            // Catches Throwable rather than Exception, so errors from a synchronous onAppOpen are
            // also logged here instead of propagating.
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }

    // Runs the foreground work directly, or through the task handler when asked to be async.
    private fun handleForegroundState(shouldHandleAsync: Boolean) {
        // Set to SUBMIT_JOB here, so the when below takes the job-submission branch.
        val taskType = TaskType.SUBMIT_JOB
        val taskData = TaskData.JobTaskData("GEOFENCE_APP_FOREGROUND_TASK", true)
        // The synchronous path skips the task handler and returns before the when, leaving
        // taskData unused.
        if (!shouldHandleAsync) {
            GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
            return
        }
        when (taskType) {
            TaskType.SUBMIT_JOB -> {
                val job = Job(taskData.jobTag, taskData.isSingleInstanceJob) {
                    GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
                }
                sdkInstance.taskHandler.submit(job)
            }
            TaskType.SUBMIT_RUNNABLE -> {
                sdkInstance.taskHandler.submitRunnable {
                    GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
                }
            }
            TaskType.EXECUTE_JOB -> {
                val job = Job(taskData.jobTag, taskData.isSingleInstanceJob) {
                    GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
                }
                sdkInstance.taskHandler.execute(job)
            }
            TaskType.EXECUTE_RUNNABLE -> {
                sdkInstance.taskHandler.executeRunnable {
                    GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
                }
            }
        }
    }
}
