package com.weather.corgikit.analytics.analytics.service

import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.geofence.model.GeofenceData

/**
 * Seam over the MoEngage SDK's geofence monitoring and listener API.
 */
interface MoEngageGeoFencingSdkInternal {
    /** Starts MoEngage's geofence monitoring. */
    @Throws(SdkNotInitializedException::class)
    fun startGeofenceMonitoring()

    /** Stops MoEngage's geofence monitoring. */
    @Throws(SdkNotInitializedException::class)
    fun stopGeofenceMonitoring()

    /**
     * Registers [onGeofenceHit] to be called with the [GeofenceData] of geofence hits reported
     * by the MoEngage SDK.
     */
    @Throws(SdkNotInitializedException::class)
    fun addGeofenceListener(onGeofenceHit: (GeofenceData) -> Boolean)
}
