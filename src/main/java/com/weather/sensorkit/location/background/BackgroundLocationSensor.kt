/*
 * Extends LocationSensor with one call that enqueues a BackgroundLocationWorker subclass alongside
 * a sensor config.
 */
package com.weather.sensorkit.location.background

import com.weather.sensorkit.location.LocationSensor

interface BackgroundLocationSensor: LocationSensor {
    fun enqueue(worker: Class<out BackgroundLocationWorker>, config: LocationSensor.Config)
}
