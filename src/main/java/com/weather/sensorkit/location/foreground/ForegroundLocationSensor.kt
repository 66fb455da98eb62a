package com.weather.sensorkit.location.foreground

import com.weather.sensorkit.location.LocationEvent
import com.weather.sensorkit.location.LocationSensor
import kotlinx.coroutines.flow.Flow

/**
 * Foreground-only location variant.
 */
interface ForegroundLocationSensor : LocationSensor {
    /**
     * Redeclared unchanged from LocationSensor, so callers use the same config and event types.
     */
    override fun flow(config: LocationSensor.Config): Flow<LocationEvent>
}
