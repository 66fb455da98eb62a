/*
 * Stores both given sensors; its constructor takes foreground before background, so positional
 * arguments must match that order.
 */
package com.weather.sensorkit

import com.weather.sensorkit.location.background.BackgroundLocationSensor
import com.weather.sensorkit.location.foreground.ForegroundLocationSensor

class MainCompoundSensor(
    override val foreground: ForegroundLocationSensor,
    override val background: BackgroundLocationSensor
) : CompoundSensor
