/*
 * Groups a foreground and a background location sensor, each built by calling asCoroutines on a
 * delegate, and exposes one location request setting.
 */
package com.weather.sensorkit.sensors.coroutines

import android.annotation.SuppressLint

import com.google.android.gms.location.LocationRequest
import com.weather.sensorkit.sensors.events.LocationEvent
import com.weather.sensorkit.sensors.location.LocationBackground
import com.weather.sensorkit.sensors.location.LocationForeground

class CompoundLocationSensor internal constructor(
    internal val backgroundDelegate: LocationBackground = LocationBackground(),
    foregroundDelegate: LocationForeground = LocationForeground()
) {
    @SuppressLint("MissingPermission")
    val foreground: Sensor<LocationEvent> = foregroundDelegate.asCoroutines()

    @SuppressLint("MissingPermission", "InlinedApi")
    val background: Sensor<LocationEvent> = backgroundDelegate.asCoroutines()

    /**
     * Reads and writes go only to the background delegate; this property never passes the request
     * to the foreground delegate.
     */
    var request: LocationRequest
        get() = backgroundDelegate.request
        set(value) { backgroundDelegate.request = value }
}
