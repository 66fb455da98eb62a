package com.moengage.geofence

import android.content.Context
import androidx.annotation.Keep
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.geofence.internal.GeofenceInstanceProvider
import com.moengage.geofence.internal.GeofenceModuleManager
import com.moengage.geofence.listener.OnGeofenceHitListener

/**
 * A helper class that enables handling of geofence APIs.
 *
 * Use [getInstance] method to get an instance.
 */
@Keep
class MoEGeofenceHelper private constructor() {
    /**
     * Starts geofence monitoring for the app.
     *
     * @param context application or activity context.
     * @param appId unique identifier for application. This is an optional param. In case of
     * multiple apps, we can pass App ID and start monitoring for particular application.
     */
    @Keep
    @Throws(SdkNotInitializedException::class)
    fun startGeofenceMonitoring(context: Context, appId: String? = null) {
        val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
        if (sdkInstance == null) {
            // A null appId is reported as the default instance, a non-null one as that workspace.
            val message = appId?.let { " for Workspace ID: $it" } ?: " for default instance"
            Logger.print { "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized$message" }
            // An exception is thrown only when the integration validator is on. Otherwise the call
            // just logs and returns, so callers cannot rely on an exception to learn that the SDK
            // is missing.
            if (GlobalState.isIntegrationValidatorEnabled) {
                throw SdkNotInitializedException("SDK not initialized$message")
            }
            return
        }
        GeofenceModuleManager.getInstance().onStartGeofenceMonitoring(context, sdkInstance)
    }

    /**
     * Stops geofence monitoring for the app.
     *
     * @param context application or activity context.
     * @param appId unique identifier for application. This is an optional param. In case of
     * multiple apps, we can pass App ID and stop monitoring for particular application.
     */
    @Keep
    @Throws(SdkNotInitializedException::class)
    fun stopGeofenceMonitoring(context: Context, appId: String? = null) {
        // This uses the same instance lookup and not-initialized handling as
        // startGeofenceMonitoring.
        val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
        if (sdkInstance == null) {
            val message = appId?.let { " for Workspace ID: $it" } ?: " for default instance"
            Logger.print { "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized$message" }
            if (GlobalState.isIntegrationValidatorEnabled) {
                throw SdkNotInitializedException("SDK not initialized$message")
            }
            return
        }
        GeofenceModuleManager.getInstance().onStopGeofenceMonitoring(context, sdkInstance)
    }

    /**
     * Adds geofence listener. This listener callback is invoked whenever there is a geofence transition.
     *
     * @param appId unique identifier for application.
     * @param listener listener callback that is triggered on geofence transition.
     */
    @Keep
    @Throws(SdkNotInitializedException::class)
    fun addListener(appId: String, listener: OnGeofenceHitListener) {
        val sdkInstance = SdkInstanceManager.getSdkInstance(appId)
        if (sdkInstance == null) {
            // appId is non-null here, so the message always names the workspace.
            val message = " for Workspace ID: $appId"
            Logger.print { "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized$message" }
            if (GlobalState.isIntegrationValidatorEnabled) {
                throw SdkNotInitializedException("SDK not initialized$message")
            }
            return
        }
        // This is reached only after the instance lookup succeeds, so the private overload never
        // sees a null instance.
        addListener(sdkInstance, listener)
    }

    /**
     * Adds geofence listener to the default instance.
     *
     * @param listener listener callback that is triggered on geofence transition.
     */
    @Keep
    @Throws(SdkNotInitializedException::class)
    fun addListener(listener: OnGeofenceHitListener) {
        val sdkInstance = SdkInstanceManager.getSdkInstance(null)
        if (sdkInstance == null) {
            Logger.print { "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized for default instance" }
            if (GlobalState.isIntegrationValidatorEnabled) {
                throw SdkNotInitializedException("SDK not initialized for default instance")
            }
            return
        }
        addListener(sdkInstance, listener)
    }

    private fun addListener(
        sdkInstance: SdkInstance,
        listener: OnGeofenceHitListener
    ) {
        // Listeners are stored per SDK instance, so a listener only receives transitions for the
        // workspace it was added to.
        GeofenceInstanceProvider.getCacheForInstance(sdkInstance).listeners.add(listener)
    }

    companion object {
        private var instance: MoEGeofenceHelper? = null

        /**
         * Get an instance of the geofence helper.
         */
        @Keep
        fun getInstance(): MoEGeofenceHelper {
            // The instance is created lazily. It is checked again under the class lock so that
            // racing callers keep a single helper.
            return instance ?: synchronized(MoEGeofenceHelper::class.java) {
                val helper = instance ?: MoEGeofenceHelper()
                instance = helper
                helper
            }
        }
    }
}
