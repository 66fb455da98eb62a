/*
 * Wraps the MoEngage geofence helper singleton for the given context. Each method fetches the
 * helper instance on every call and declares SdkNotInitializedException, so the SDK must be
 * initialised before any of them are used.
 */
package com.weather.corgikit.analytics.analytics.service

import android.content.Context
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.geofence.MoEGeofenceHelper
import com.moengage.geofence.model.GeofenceData

internal class MainMoEngageGeoFencingSdkInternal(
    private val context: Context,
) : MoEngageGeoFencingSdkInternal {
    @Throws(SdkNotInitializedException::class)
    override fun addGeofenceListener(onGeofenceHit: (GeofenceData) -> Boolean) {
        // The callback's Boolean result is passed back to the helper unchanged.
        MoEGeofenceHelper.getInstance().addListener { geofenceData -> onGeofenceHit(geofenceData) }
    }

    @Throws(SdkNotInitializedException::class)
    override fun startGeofenceMonitoring() {
        MoEGeofenceHelper.getInstance().startGeofenceMonitoring(context = context)
    }

    @Throws(SdkNotInitializedException::class)
    override fun stopGeofenceMonitoring() {
        MoEGeofenceHelper.getInstance().stopGeofenceMonitoring(context = context)
    }
}
