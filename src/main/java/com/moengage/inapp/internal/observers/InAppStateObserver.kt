/*
 * Forwards core SDK notifications to the in-app module for one SDK instance. The companion keeps
 * one observer per instance id and registers it with Notifier for app-state, user-state,
 * SDK-tracking-state and action callbacks. Each callback switches on the state or action and hands
 * matching cases to the triggered in-app handler, the instance controller, the test in-app helper,
 * a session-change handler or the storage migration helper, mostly through
 * handleStateObserverTask. States with no branch are ignored. On SDK de-initialisation the
 * observer drops its own cached entry and, when the payload asks for it, module-wide state as
 * well.
 */
package com.moengage.inapp.internal.observers

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.DataClearRequestTriggerPoint
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.action.Action
import com.moengage.core.internal.notifier.action.ActionData
import com.moengage.core.internal.notifier.action.ActionObserver
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.handleStateObserverTask
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.core.internal.storage.handleStorageConfigurationChange
import com.moengage.core.internal.utils.emptyJsonObject
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.repository.local.DatabaseMigrationHandler
import com.moengage.inapp.internal.usersession.UserSessionChangeHandler

/**
 * Holds the context and SDK instance captured at creation; every callback uses these two to look
 * up per-instance collaborators from InAppInstanceProvider on each call rather than caching them.
 */
internal class InAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : AppStateObserver, UserStateObserver, SdkTrackingStateObserver, ActionObserver {

    /**
     * Prefix for every log line written by this instance; also passed to
     * handleStorageConfigurationChange so its logs carry the same prefix.
     */
    private val tag = "InApp_11.0.0_InAppStateObserver"

    companion object {

        /**
         * Process-wide cache of observers keyed by instanceMeta.instanceId, shared by all SDK
         * instances; entries are removed through removeInstance, which onSdkDeInitialised calls.
         */
        private var stateObserver: CachedInstanceProvider<InAppStateObserver> =
            CachedInstanceProvider()

        /**
         * Registration with all four Notifier observer lists sits inside the factory block of
         * getOrPut, so it is tied to creating the observer for this instance id rather than to
         * every call of this method.
         */
        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log { "InApp_11.0.0_InAppStateObserverCompanion setupStateObserver() : " }
            stateObserver.getOrPut(sdkInstance.instanceMeta.instanceId) {
                InAppStateObserver(context, sdkInstance).apply {
                    sdkInstance.logger.log {
                        "InApp_11.0.0_InAppStateObserverCompanion setupStateObserver() : setting up core event listener for instance ${sdkInstance.instanceMeta.instanceId}"
                    }
                    Notifier.addAppStateObserver(sdkInstance, this)
                    Notifier.addUserStateObserver(sdkInstance, this)
                    Notifier.addSdkTrackingStateObserver(sdkInstance, this)
                    Notifier.addActionObserver(sdkInstance, this)
                }
            }
        }

        fun removeInstance(instanceId: String) {
            stateObserver.removeInstance(instanceId)
        }
    }

    /**
     * Only EVENT_TRACKED is acted on; the payload in data.data is turned into an Event and offered
     * to the triggered in-app handler, which decides whether a campaign is shown.
     */
    override fun onAction(data: ActionData) {
        try {
            sdkInstance.logger.log { "$tag onAction() : $data" }
            when (data.action) {
                Action.EVENT_TRACKED -> {
                    // Runs the block right away or on the task handler, depending on data.shouldHandleAsync
                    handleStateObserverTask(sdkInstance, data) {
                        try {
                            // The remote module status is read when the block runs, not when the
                            // action arrives, so a config change between scheduling and execution
                            // is respected.
                            if (!sdkInstance.remoteConfig.moduleStatus.isInAppEnabled) {
                                sdkInstance.logger.log { "$tag onAction() : InApp module is disabled, cannot process event." }
                                return@handleStateObserverTask
                            }
                            // A missing eventName throws here and is caught by the inner catch
                            // below, so that event is logged and skipped. Missing eventAttributes
                            // or datapoint fall back to an empty JSON object.
                            val eventName = data.data
                                .getString("eventName")
                                ?: throw IllegalArgumentException("Event name as null not eligible for evaluation")
                            val eventAttributes = data.data.getJsonObject(
                                "eventAttributes",
                                emptyJsonObject()
                            )
                            val datapoint = data.data.getJsonObject("datapoint", emptyJsonObject()).toString()
                            // A missing time is passed on as -1 rather than failing the event.
                            val time = data.data.getLong("time", -1)
                            val event =
                                Event(eventName, eventAttributes, datapoint, time)
                            InAppInstanceProvider
                                .getTriggeredInAppHandlerInstance(context, sdkInstance)
                                .showTriggeredInAppIfPossible(event)
                        } catch (t: Throwable) {
                            // This inner catch is needed because, when the block runs on the task
                            // handler, its failures never reach the outer try of onAction.
                            sdkInstance.logger.log(1, t) { "$tag onAction() : failed to process tracked event" }
                        }
                    }
                }

                else -> {}
            }
        } catch (t: Throwable) {
            // Catches failures raised while reading the action or scheduling the task on the
            // calling thread.
            sdkInstance.logger.log(1, t) { "$tag onAction() : " }
        }
    }

    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                AppState.APP_FOREGROUND -> {
                    // The triggered handler's app-open work goes through handleStateObserverTask,
                    // while the controller's onAppOpen on the next statement is called directly on
                    // the calling thread. If the task is deferred, the controller call can
                    // therefore run first.
                    handleStateObserverTask(sdkInstance, data) {
                        InAppInstanceProvider
                            .getTriggeredInAppHandlerInstance(context, sdkInstance)
                            .onAppOpen()
                    }
                    InAppInstanceProvider.getControllerForInstance(sdkInstance).onAppOpen(context)
                }

                AppState.APP_BACKGROUND -> {
                    handleStateObserverTask(sdkInstance, data) {
                        InAppInstanceProvider.getControllerForInstance(sdkInstance)
                            .onAppBackground(context)
                    }
                }

                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }

    /**
     * Maps each user lifecycle state to controller or helper work. Deletion and unregistration
     * come as start/complete pairs: the start state syncs (and for deletion resets) data, and the
     * completion state clears it with the matching trigger point.
     */
    override fun onStateChange(data: UserStateData) {
        sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
        when (data.state) {
            UserState.LOGOUT_STARTED -> {
                handleStateObserverTask(sdkInstance, data) {
                    InAppInstanceProvider.getControllerForInstance(sdkInstance).onLogout(context)
                }
            }

            UserState.LOGOUT_COMPLETED -> {
                // Called directly, not through handleStateObserverTask, and receives the full
                // state data.
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onLogoutComplete(context, data)
            }

            UserState.USER_IDENTITY_SET,
            UserState.USER_UNIQUE_ID_SET,
            UserState.USER_IDENTITY_UPDATED -> {
                // Identity changes use the EXECUTE_JOB task type with a job tagged
                // SYNC_IN_APP_META_TASK, unlike the plain form used by most other branches.
                handleStateObserverTask(
                    sdkInstance,
                    data,
                    TaskType.EXECUTE_JOB,
                    TaskData.JobTaskData("SYNC_IN_APP_META_TASK", false)
                ) {
                    InAppInstanceProvider.getControllerForInstance(sdkInstance)
                        .onUserStateChange(context, data)
                }
            }

            UserState.USER_DELETION_STARTED -> {
                handleStateObserverTask(sdkInstance, data) {
                    InAppInstanceProvider.getControllerForInstance(sdkInstance)
                        .syncAndResetData(context, sdkInstance, DataClearRequestTriggerPoint.DELETE_USER)
                }
            }

            UserState.USER_DELETION_COMPLETED -> {
                handleStateObserverTask(sdkInstance, data) {
                    InAppInstanceProvider.getControllerForInstance(sdkInstance)
                        .clearData(context, sdkInstance, DataClearRequestTriggerPoint.DELETE_USER)
                }
            }

            UserState.USER_UN_REGISTRATION_STARTED -> {
                handleStateObserverTask(sdkInstance, data) {
                    // The controller's data sync runs before the test in-app helper batches and
                    // syncs its own data, both inside one task.
                    InAppInstanceProvider.getControllerForInstance(sdkInstance)
                        .syncData(context, sdkInstance)
                    InAppInstanceProvider.getTestInAppHelperForInstance(sdkInstance)
                        .batchAndSyncData(context)
                }
            }

            UserState.USER_UN_REGISTERED -> {
                handleStateObserverTask(sdkInstance, data) {
                    InAppInstanceProvider.getControllerForInstance(sdkInstance)
                        .clearData(context, sdkInstance, DataClearRequestTriggerPoint.UNREGISTER_USER)
                }
            }

            UserState.SESSION_CHANGED -> {
                // Session changes are submitted as a SUBMIT_JOB task tagged
                // HANDLE_SESSION_CHANGE_TASK, and a new UserSessionChangeHandler is built for each
                // change.
                handleStateObserverTask(
                    sdkInstance,
                    data,
                    TaskType.SUBMIT_JOB,
                    TaskData.JobTaskData("HANDLE_SESSION_CHANGE_TASK", false)
                ) {
                    UserSessionChangeHandler().onSessionChanged(context, sdkInstance, data)
                }
            }

            else -> {}
        }
    }

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
            when (data.state) {
                SdkTrackingState.SDK_INITIALISED -> {
                    onSdkInitialised(data)
                }

                SdkTrackingState.SDK_DE_INITIALISED -> {
                    onSdkDeInitialised(data)
                }

                SdkTrackingState.SDK_ENVIRONMENT_SWITCHED -> {
                    // An environment switch clears in-app data with the ENVIRONMENT_SWITCH trigger
                    // point so data from the previous environment is not reused.
                    handleStateObserverTask(sdkInstance, data) {
                        InAppInstanceProvider.getControllerForInstance(sdkInstance).clearData(
                            context,
                            sdkInstance,
                            DataClearRequestTriggerPoint.ENVIRONMENT_SWITCH
                        )
                    }
                }

                SdkTrackingState.SDK_STORAGE_STATE_CHANGED -> {
                    // Storage changes are handed straight to the core helper on the calling
                    // thread, together with a new DatabaseMigrationHandler for the in-app
                    // database.
                    handleStorageConfigurationChange(
                        context,
                        sdkInstance,
                        data,
                        tag,
                        DatabaseMigrationHandler()
                    )
                }

                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange(): " }
        }
    }

    private fun onSdkInitialised(data: SdkTrackingStateData) {
        sdkInstance.logger.log { "$tag onSdkInitialised(): " }
        // Both steps share one try block, so if the triggered handler's onSdkInitialised throws,
        // handleTestInAppSession is skipped for this initialisation.
        handleStateObserverTask(sdkInstance, data) {
            try {
                InAppInstanceProvider.getTriggeredInAppHandlerInstance(context, sdkInstance)
                    .onSdkInitialised()
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .handleTestInAppSession(context)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "$tag onSdkInitialised(): failed to handle sdk initialisation" }
            }
        }
    }

    private fun onSdkDeInitialised(data: SdkTrackingStateData) {
        sdkInstance.logger.log { "$tag onSdkDeInitialised(): " }
        handleStateObserverTask(sdkInstance, data) {
            try {
                // A missing flag is read as false, so only the per-instance cleanup below runs.
                val shouldDeInitialiseGlobalInstance =
                    data.data.getBoolean("shouldDeInitialiseGlobalInstance")
                        ?: false
                if (shouldDeInitialiseGlobalInstance) {
                    // Module-wide cached data and the global state observer are removed before
                    // per-instance cleanup, and only when the payload explicitly requests it.
                    InAppModuleManager.clearCachedData()
                    GlobalInAppStateObserver.removeGlobalStateObserver()
                }
                // Provider instances for this id are removed first, then this observer's own cache
                // entry through the companion.
                InAppInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
                removeInstance(sdkInstance.instanceMeta.instanceId)
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "$tag onSdkDeInitialised(): failed to handle sdk de-initialisation" }
            }
        }
    }
}
