/*
 * Turns app lifecycle and SDK tracking-state notifications for one SDK instance into geofence
 * start-up or cleanup work. The companion's setupStateObserver builds at most one observer per
 * instance id through a cache and registers that same object with Notifier for both kinds of
 * event. Each event that needs work passes it to handleStateObserverTask along with the event's
 * shouldHandleAsync flag, so the work runs inline or later, as the event asks. De-initialisation
 * removes geofences and then drops both the controller instance and the cached observer, so a
 * later setup call creates a fresh observer.
 */
package com.moengage.geofence.internal.observers

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.model.TaskData
import com.moengage.core.internal.notifier.model.TaskType
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.state.isSdkEnabled
import com.moengage.core.internal.utils.handleStateObserverTask
import com.moengage.geofence.internal.GeofenceInstanceProvider
import com.moengage.geofence.internal.GeofenceModuleManager
import com.moengage.platform.internal.logger.PlatformLogLevel

/**
 * One object implements both observer interfaces, so both registrations in setupStateObserver
 * point to it. It keeps the context and instance it was built with for every later event.
 */
class GeofenceStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver, SdkTrackingStateObserver {
    private val tag = "Geofence_6.0.0_GeofenceStateObserver"

    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.print {
                "$tag onStateChange() : $data"
            }

            // Only APP_FOREGROUND triggers work. Every other app state is logged and then ignored.
            when (data.state) {
                AppState.APP_FOREGROUND -> onAppForeground(data)
                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag onStateChange() : "
            }
        }
    }

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.print {
                "$tag onStateChange() : "
            }

            when (data.state) {
                // De-initialisation goes through the private deInitialise, which also clears
                // cached instances. The other branches below only act on the controller or the
                // module manager.
                SdkTrackingState.SDK_DE_INITIALISED -> sdkInstance.handleStateObserverTask(
                    type = TaskType.SUBMIT_RUNNABLE,
                    taskData = TaskData.EmptyTaskData(),
                    shouldHandleAsync = data.shouldHandleAsync
                ) {
                    deInitialise()
                }
                // A disabled SDK only removes registered geofences. Monitoring is not stopped
                // here, unlike on opt-out.
                SdkTrackingState.SDK_DISABLED -> sdkInstance.handleStateObserverTask(
                    type = TaskType.SUBMIT_RUNNABLE,
                    taskData = TaskData.EmptyTaskData(),
                    shouldHandleAsync = data.shouldHandleAsync
                ) {
                    GeofenceInstanceProvider.getControllerForInstance(sdkInstance)
                        .removeGeofence(context = context)
                }
                // Opting out of data tracking removes geofences first and then stops monitoring
                // through the module manager.
                SdkTrackingState.DATA_TRACKING_OPTED_OUT -> sdkInstance.handleStateObserverTask(
                    type = TaskType.SUBMIT_RUNNABLE,
                    taskData = TaskData.EmptyTaskData(),
                    shouldHandleAsync = data.shouldHandleAsync
                ) {
                    GeofenceInstanceProvider.getControllerForInstance(sdkInstance)
                        .removeGeofence(context = context)
                    GeofenceModuleManager.getInstance()
                        .onStopGeofenceMonitoring(context, sdkInstance)
                }

                // An environment switch clears the controller's stored data instead of removing
                // geofences.
                SdkTrackingState.SDK_ENVIRONMENT_SWITCHED -> sdkInstance.handleStateObserverTask(
                    type = TaskType.SUBMIT_RUNNABLE,
                    taskData = TaskData.EmptyTaskData(),
                    shouldHandleAsync = data.shouldHandleAsync
                ) {
                    GeofenceInstanceProvider.getControllerForInstance(sdkInstance)
                        .clearData(context = context)
                }

                else -> {} // no op
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag onStateChange() : "
            }
        }
    }

    private fun deInitialise() {
        try {
            sdkInstance.logger.print {
                "$tag deInitialise(): "
            }
            // The controller is fetched and used to remove geofences before its instance is
            // dropped from GeofenceInstanceProvider.
            val geofenceController = GeofenceInstanceProvider
                .getControllerForInstance(sdkInstance)
            geofenceController.removeGeofence(context = context)
            GeofenceInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            // The observer cache entry is dropped last, so a later setupStateObserver for this id
            // builds and registers a new observer.
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                "$tag deInitialise() : "
            }
        }
    }

    private fun onAppForeground(data: AppStateData) {
        sdkInstance.logger.print {
            "$tag onAppForeground(): "
        }
        // Foreground work is submitted as a named job rather than a plain runnable. The boolean
        // passed with the job name goes unchanged to JobTaskData.
        sdkInstance.handleStateObserverTask(
            type = TaskType.SUBMIT_JOB,
            taskData = TaskData.JobTaskData("GEOFENCE_APP_FOREGROUND_TASK", true),
            shouldHandleAsync = data.shouldHandleAsync
        ) {
            // If the SDK is disabled, monitoring is stopped and geofences are removed. In both
            // cases onAppOpen is still called afterwards.
            if (!sdkInstance.isSdkEnabled()) {
                GeofenceModuleManager.getInstance().onStopGeofenceMonitoring(context, sdkInstance)
                GeofenceInstanceProvider.getControllerForInstance(sdkInstance).removeGeofence(context)
            }
            GeofenceModuleManager.getInstance().onAppOpen(context, sdkInstance)
        }
    }

    companion object {
        /**
         * The cache is keyed by instance id and holds the single observer per SDK instance.
         */
        private val stateObserverCache = CachedInstanceProvider<GeofenceStateObserver>()

        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.print {
                "Geofence_6.0.0_GeofenceStateObserver setupStateObserver() : "
            }
            // The builder runs only when no observer is cached for this id. Repeated setup calls
            // therefore neither create a new observer nor register it with Notifier twice.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                GeofenceStateObserver(
                    context = context,
                    sdkInstance = sdkInstance
                ).also { geofenceStateObserver ->
                    sdkInstance.logger.print {
                        "Geofence_6.0.0_GeofenceStateObserver setupStateObserver() : " +
                            "setting up geofence event listener for instance " +
                            "${sdkInstance.instanceMeta.instanceId}"
                    }
                    Notifier.addAppStateObserver(sdkInstance, geofenceStateObserver)
                    Notifier.addSdkTrackingStateObserver(sdkInstance, geofenceStateObserver)
                }
            }
        }
    }
}
