package com.weather.sensorkit.location.foreground

import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import kotlinx.coroutines.flow.Flow

/**
 * Foreground-only location variant.
 */
interface ForegroundLocationSensor : LocationSensor {
    /**
     * Repeated reads while the app is in the foreground, with the same config and event types as
     * LocationSensor.
     */
    fun flow(config: LocationSensor.Config): Flow<LocationEvent>
}
