/*
 * Stand-in for the MoEngage geofence SDK's GeofenceController (not in the tree, not served): it would
 * fetch an instance's fences from MoEngage's servers, register them with the location services and
 * report hits. No MoEngage server is reached here, so no fence is ever registered: each call only logs.
 */
package com.moengage.geofence.internal

import android.content.Context
import android.content.Intent
import com.moengage.core.internal.model.SdkInstance

internal class GeofenceController(private val sdkInstance: SdkInstance) {
    private val tag = "Geofence_GeofenceController"

    fun onAppOpen(context: Context) {
        sdkInstance.logger.print { "$tag onAppOpen() : no fences to fetch" }
    }

    fun onStartGeofenceMonitoring(context: Context) {
        sdkInstance.logger.print { "$tag onStartGeofenceMonitoring() : no fences to register" }
    }

    fun removeGeofence(context: Context) {
        sdkInstance.logger.print { "$tag removeGeofence() : no fences registered" }
    }

    fun onGeofenceHit(context: Context, intent: Intent) {
        sdkInstance.logger.print { "$tag onGeofenceHit() : no fences registered, hit ignored" }
    }
}
