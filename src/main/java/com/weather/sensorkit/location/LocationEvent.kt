package com.weather.sensorkit.location

/**
 * Location event, containing placing coordinates of the device and other extra details
 *
 * @property latitude geographical north-south position
 * @property longitude geographical east-west position
 * @property accuracy horizontal accuracy in meters
 * @property altitude altitude of the device
 * @property speed current device speed in meters/second
 * @property bearing direction of travel in degrees
 * @property verticalAccuracyMeters altitude accuracy in meters
 * @property timestamp event timestamp in ms
 */
data class LocationEvent(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val altitude: Double,
    val speed: Float,
    val bearing: Float,
    val verticalAccuracyMeters: Float,
    val timestamp: Long,
)
