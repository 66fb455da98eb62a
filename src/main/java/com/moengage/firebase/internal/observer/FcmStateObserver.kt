/*
 * Reacts on the FCM side to SDK tracking-state and user-state events for one SDK instance. The
 * companion's setupStateObserver must run first: it builds one observer per instance ID, keeps it
 * in a shared cache and registers it with Notifier for both kinds of event. When the SDK is
 * de-initialised, the observer clears the FCM instance and its own cache entry, and can also clear
 * global FCM state. After a logout or a completed user deletion, it registers for a push token
 * again. Each reaction runs either inline or on the instance's task handler, depending on the
 * event's shouldHandleAsync flag.
 */
package com.moengage.firebase.internal.observer

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.firebase.internal.FcmInstanceProvider
import com.moengage.firebase.internal.TokenRegistrationHandler
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.executor.Job

internal class FcmStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : SdkTrackingStateObserver, UserStateObserver {
    private val tag = "FCM_9.0.0_FcmStateObserver"

    /**
     * Only SDK_DE_INITIALISED triggers work; every other tracking state is ignored.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        // Catching Throwable keeps a failure here from propagating back into the Notifier that
        // delivered the event.
        try {
            sdkInstance.logger.print { "$tag onStateChange(): data: $data" }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> submitTask(data.shouldHandleAsync) {
                    deInitialise(data)
                }

                else -> {
                    // no op
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onStateChange(): " }
        }
    }

    private fun deInitialise(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.print { "$tag deInitialise(): " }
            // A missing flag counts as false, so only the per-instance cleanup below runs.
            val shouldDeInitialiseGlobalInstance = data.data.getBoolean("shouldDeInitialiseGlobalInstance") ?: false
            if (shouldDeInitialiseGlobalInstance) {
                // Global teardown happens only when the event asks for it, since other instances
                // may still rely on the global observer and the token retry.
                GlobalFcmStateObserver.removeGlobalStateObserver()
                TokenRegistrationHandler.cancelTokenRegistrationRetry()
            }
            // Dropping the cached observer means a later setupStateObserver call for the same ID
            // builds a new observer and registers it with Notifier again.
            FcmInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag deInitialise(): " }
        }
    }

    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.print { "$tag AppState onStateChange() : data: $data" }
            when (data.state) {
                // Both user-ending events lead to a fresh push-token registration for the same
                // context.
                UserState.USER_DELETION_COMPLETED, UserState.LOGOUT_COMPLETED -> {
                    submitTask(data.shouldHandleAsync) {
                        registerForPushToken(context)
                    }
                }

                else -> {
                    // no op
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag onStateChange(): " }
        }
    }

    private fun registerForPushToken(context: Context) {
        try {
            sdkInstance.logger.print { "$tag registerForPushToken() : " }
            TokenRegistrationHandler.registerForPush(context)
        } catch (e: Throwable) {
            // This error goes through the static Logger rather than the instance logger used
            // elsewhere in this class.
            Logger.record(PlatformLogLevel.error, e) { "$tag registerForPushToken() : " }
        }
    }

    // Runs the task inline when async handling is not requested, otherwise hands it to the task handler.
    private fun submitTask(shouldHandleAsync: Boolean, task: Runnable) {
        val taskType = TaskType.SUBMIT_RUNNABLE
        val taskData: TaskData = TaskData.EmptyTaskData()
        if (!shouldHandleAsync) {
            task.run()
            return
        }
        // taskType is fixed to SUBMIT_RUNNABLE above, so the async path always ends in
        // submitRunnable.
        return when (taskType) {
            TaskType.SUBMIT_JOB -> {
                val data = taskData as TaskData.JobTaskData
                val job = Job(data.jobTag, data.isSingleInstanceJob, task)
                sdkInstance.taskHandler.submit(job)
            }
            TaskType.SUBMIT_RUNNABLE -> {
                sdkInstance.taskHandler.submitRunnable(task)
            }
            TaskType.EXECUTE_JOB -> {
                val data = taskData as TaskData.JobTaskData
                val job = Job(data.jobTag, data.isSingleInstanceJob, task)
                sdkInstance.taskHandler.execute(job)
            }
            TaskType.EXECUTE_RUNNABLE -> {
                sdkInstance.taskHandler.executeRunnable(task)
            }
        }
    }

    companion object {
        private val stateObserverCache = CachedInstanceProvider<FcmStateObserver>()

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.print { "FCM_9.0.0_FcmStateObserverCompanion setupStateObserver() : " }
            // Notifier registration sits inside the creation block, so observers are added only
            // when a new cache entry is created for this instance ID.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                FcmStateObserver(context, sdkInstance).also {
                    sdkInstance.logger.print { "FCM_9.0.0_FcmStateObserverCompanion setupStateObserver() : setting up pushKit event listener for instance ${sdkInstance.instanceMeta.instanceId}" }
                    Notifier.addSdkTrackingStateObserver(sdkInstance, it)
                    Notifier.addUserStateObserver(sdkInstance, it)
                }
            }
        }

        /**
         * Called from deInitialise so that the cache no longer holds an observer for a
         * de-initialised instance.
         */
        private fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }
    }
}
