/*
 * Routes geofence events to the one SDK instance that owns fence syncing. Ownership is stored as
 * the isGeofenceSyncEnabled flag in each instance's repository, and getGeofenceInstance scans
 * every instance for the first one whose flag is set. Starting monitoring moves ownership: it
 * clears the old owner's flag, sets the new one's and then tells that controller to start.
 * Stopping only clears the flag. App opens reach a controller only for the owner, transition
 * intents only for the instance named in the fence's request id, and either only when that
 * instance's repository's canSync() is true. Start and stop run as jobs on the instance's task
 * handler.
 */
package com.moengage.geofence.internal

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.moengage.core.exceptions.PermissionMissingError
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.debugger.validate
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.executor.Job

internal class GeofenceModuleManager {

    private val tag = "Geofence_6.0.0_GeofenceManager"

    /**
     * Forwards the app open to the controller of the instance that syncs the fences.
     */
    fun onAppOpen(context: Context, sdkInstance: SdkInstance) {
        // proceed only if the fences are synced by the given instance
        val instance = getGeofenceInstance(context)
            ?.takeIf { it.instanceMeta.instanceId == sdkInstance.instanceMeta.instanceId }
            ?: return

        val repository = GeofenceInstanceProvider.getRepositoryForInstance(context, sdkInstance)

        // Even the owning instance is skipped while its repository reports that it cannot sync.
        if (repository.canSync().not()) return

        val controller = GeofenceInstanceProvider.getControllerForInstance(instance)
        controller.onAppOpen(context)
    }

    fun onFencesSynced(context: Context) {
        // Every registered instance's controller removes its geofences, not just the owner's; a
        // controller is created for any instance that has none yet.
        for (sdkInstance in SdkInstanceManager.allInstances.values) {
            val controller = GeofenceInstanceProvider.getControllerForInstance(sdkInstance)
            controller.removeGeofence(context)
        }
    }

    /**
     * Handles a geofence transition intent.
     */
    fun onGeofenceHit(context: Context, intent: Intent) {
        try {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)
            // When fromIntent returns null, the let block is skipped and the intent is ignored.
            geofencingEvent?.let {
                if (geofencingEvent.hasError()) {
                    Logger.record {
                        "$tag onGeofenceHit() : Received geofence transition intent with error: " +
                                GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
                    }
                    return
                }
                val triggeringGeofences = geofencingEvent.triggeringGeofences ?: return
                // Only the first triggering fence is read. The text before its first underscore is
                // taken as the instance id, so "abc_store1" gives "abc". A request id with no
                // underscore makes indexOf return -1, so substring throws, and the catch below
                // logs it.
                val requestId: String = triggeringGeofences[0].requestId
                val instanceId = requestId.substring(0, requestId.indexOf("_"))
                if (instanceId.isNullOrBlank()) return

                // The event goes to the instance whose id is named in the request id.
                val instance = SdkInstanceManager.allInstances.values
                    .firstOrNull { it.instanceMeta.instanceId == instanceId } ?: return
                var canSync = GeofenceInstanceProvider.getRepositoryForInstance(context, instance).canSync()
                if (canSync.not()) return

                GeofenceInstanceProvider.getControllerForInstance(instance).onGeofenceHit(context, intent)
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps any failure inside this intent handler; it is only logged.
            Logger.record(PlatformLogLevel.error, e) { "$tag onGeofenceHit() : " }
        }
    }

    /**
     * Enables geofence monitoring for the given instance on a background job.
     */
    fun onStartGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.taskHandler
            .execute(
                Job("GEOFENCE_ENABLE", true) {
                    startGeofenceMonitoringInternal(context, sdkInstance)
                }
            )
    }

    fun onStopGeofenceMonitoring(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.taskHandler
            .execute(
                Job("GEOFENCE_DISABLE", true) {
                    stopGeofenceMonitoringInternal(context, sdkInstance)
                }
            )
    }

    // first instance that has geofence sync enabled
    private fun getGeofenceInstance(context: Context): SdkInstance? = synchronized(GeofenceModuleManager::class.java) {
        // Locks the class object, the same lock getInstance uses, while the instance map is
        // scanned.
        return@synchronized SdkInstanceManager.allInstances.values
            .firstOrNull {

                val repository = GeofenceInstanceProvider.getRepositoryForInstance(context, it)
                repository.isGeofenceSyncEnabled
            }
    }

    /**
     * Starts geofence monitoring. If monitoring is enabled for another instance, sync is disabled for the
     * previous instance and enabled for the current instance.
     */
    private fun startGeofenceMonitoringInternal(context: Context, sdkInstance: SdkInstance) {
        try {
            // The permission check runs before any ownership flag is changed.
            validate(PermissionMissingError("Location permission missing for monitoring geofence")) {
                Evaluator().hasPermissionForSettingFences(context)
            }

            val geofenceInstance = getGeofenceInstance(context)
            if (geofenceInstance != null) {
                // If this instance already owns syncing, it returns without storing the flag again
                // or restarting the controller.
                if (geofenceInstance.instanceMeta.instanceId == sdkInstance.instanceMeta.instanceId) return
                else {
                    // monitoring is enabled for another instance, disable sync for it
                    GeofenceInstanceProvider.getRepositoryForInstance(context, geofenceInstance)
                        .storeIsGeofenceSyncEnabled(false)
                }
            }

            // starts monitoring
            GeofenceInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                .storeIsGeofenceSyncEnabled(true)

            // The controller is started only after the flag is stored, so from here on
            // getGeofenceInstance resolves to this instance.
            GeofenceInstanceProvider.getControllerForInstance(sdkInstance).onStartGeofenceMonitoring(context)
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag onStartGeofencingMonitoring()" }
        }
    }

    private fun stopGeofenceMonitoringInternal(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.print { "$tag onStopGeofenceMonitoring() : " }
            // Only the flag is cleared; no controller method is called here.
            GeofenceInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                .storeIsGeofenceSyncEnabled(false)
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag onStopGeofenceMonitoring() : " }
        }
    }

    companion object {
        /**
         * Set once by getInstance and then shared by every caller.
         */
        private var instance: GeofenceModuleManager? = null

        fun getInstance(): GeofenceModuleManager {
            // Double-checked creation: the null check is repeated inside the lock, so two threads
            // that race here still end up with one manager.
            return instance ?: synchronized(GeofenceModuleManager::class.java) {
                val manager = instance ?: GeofenceModuleManager()
                instance = manager
                manager
            }
        }
    }
}
