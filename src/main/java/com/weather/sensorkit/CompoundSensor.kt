/*
 * Bundles a background and a foreground location sensor under one interface as read-only
 * properties.
 */
package com.weather.sensorkit

import com.weather.sensorkit.location.background.BackgroundLocationSensor
import com.weather.sensorkit.location.foreground.ForegroundLocationSensor

interface CompoundSensor {
    val background: BackgroundLocationSensor
    val foreground: ForegroundLocationSensor
}
