/*
 * Room row for one location fix, built from stored columns or from a LocationEvent's android
 * Location. Building from an event draws the next location id, and that id becomes the lastId that
 * later barometer and network rows store as locationId, so location rows anchor the other tables.
 * Units and the height reference are fixed strings. The accuracy values Android offers only from
 * API 26 are stored as null on older devices.
 */
package com.weather.sensorkit.reporter.persistance.entities

import android.os.Build

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.weather.sensorkit.reporter.batch.SensorEventLifeCycle
import com.weather.sensorkit.sensors.events.LocationEvent

import java.util.TimeZone

/**
 * id is the primary key, taken from IdGenerators.location. heightAccuracy and bearingAccuracy are
 * the only nullable columns.
 */
@Entity
class LocationData(@PrimaryKey val id: Int,
                   val timestamp: Long,
                   val timezone: Int,
                   val deviceState: String,
                   val height: Double,
                   val heightLevel: String,
                   val heightUnit: String,
                   val heightAccuracy: Float?,
                   val lat: Double,
                   val lon: Double,
                   val coordAccuracy: Float,
                   val speed: Float,
                   val speedUnit: String,
                   val bearing: Float,
                   val bearingAccuracy: Float?) {
    /**
     * Each call advances the location counter even if the row is never inserted, so stored ids can
     * have gaps. For example, when 7 is the highest stored id, the first event becomes id 8 and
     * later barometer rows link to 8. timezone is the default zone's offset from UTC in
     * milliseconds at the fix time, daylight saving included, so UTC+2 gives 7200000.
     * Location.time is epoch milliseconds.
     */
    constructor(event: LocationEvent)
    : this(id = IdGenerators.location.getNextId(),
                        timestamp = event.location.time,
                        timezone = TimeZone.getDefault().getOffset(event.location.time),
                        deviceState = SensorEventLifeCycle.deviceState,
                        height = event.location.altitude,
                        heightLevel = "sea",
                        heightUnit = "m",
                        heightAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                            event.location.verticalAccuracyMeters else null,
                        lat = event.location.latitude,
                        lon = event.location.longitude,
                        coordAccuracy = event.location.accuracy,
                        speed = event.location.speed,
                        speedUnit = "mps",
                        bearing = event.location.bearing,
                        bearingAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                            event.location.bearingAccuracyDegrees else null)

    /**
     * Double and Float columns compare with compareTo, which treats NaN as equal to itself and 0.0
     * as unequal to -0.0, in line with their hashCode. The nullable Float accuracies use ==, which
     * means Float.equals with the same rules, and null equals only null.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is LocationData ->
            id == other.id &&
            timestamp == other.timestamp &&
            timezone == other.timezone &&
            deviceState == other.deviceState &&
            height.compareTo(other.height) == 0 &&
            heightLevel == other.heightLevel &&
            heightUnit == other.heightUnit &&
            heightAccuracy == other.heightAccuracy &&
            lat.compareTo(other.lat) == 0 &&
            lon.compareTo(other.lon) == 0 &&
            coordAccuracy.compareTo(other.coordAccuracy) == 0 &&
            speed.compareTo(other.speed) == 0 &&
            speedUnit == other.speedUnit &&
            bearing.compareTo(other.bearing) == 0 &&
            bearingAccuracy == other.bearingAccuracy
        else -> false
    }

    /**
     * Combines all fifteen columns in declaration order with the 31 multiplier. id and timezone
     * enter as their Int values, and null accuracies contribute 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + timezone
        result = 31 * result + deviceState.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + heightLevel.hashCode()
        result = 31 * result + heightUnit.hashCode()
        result = 31 * result + (heightAccuracy?.hashCode() ?: 0)
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + coordAccuracy.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + speedUnit.hashCode()
        result = 31 * result + bearing.hashCode()
        result = 31 * result + (bearingAccuracy?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every column in declaration order; null accuracies print as null.
     */
    override fun toString(): String =
        "LocationData(id=$id, timestamp=$timestamp, timezone=$timezone, deviceState=$deviceState, " +
            "height=$height, heightLevel=$heightLevel, heightUnit=$heightUnit, heightAccuracy=$heightAccuracy, " +
            "lat=$lat, lon=$lon, coordAccuracy=$coordAccuracy, speed=$speed, speedUnit=$speedUnit, " +
            "bearing=$bearing, bearingAccuracy=$bearingAccuracy)"
}
