/*
 * Converts an Android Location into the library's LocationEvent, copying each field one to one.
 */
@file:JvmName("LocationEventKt")

package com.weather.sensorkit.location

import android.location.Location

/**
 * Location.time becomes timestamp, in milliseconds.
 */
fun Location.toLocationEvent(): LocationEvent {
    return LocationEvent(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
        altitude = altitude,
        speed = speed,
        bearing = bearing,
        verticalAccuracyMeters = verticalAccuracyMeters,
        timestamp = time,
    )
}
