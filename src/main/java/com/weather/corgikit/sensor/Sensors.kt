/*
 * Declares location and barometer readings as nullable state flows, plus a suspending call that
 * requests a location update.
 */
package com.weather.corgikit.sensor

import com.weather.sensorkit.sensors.events.BarometerEvent
import com.weather.sensorkit.sensors.events.LocationEvent
import kotlinx.coroutines.flow.StateFlow

interface Sensors {
    val location: StateFlow<LocationEvent?>

    val barometer: StateFlow<BarometerEvent?>

    /** Wait for the next location event. */
    suspend fun triggerLocationSensor()
}
