/*
 * Room row for one barometer reading, built either from stored columns or from a BarometerEvent.
 * The event constructor draws the next barometer id and records the current device state. It also
 * stores the last issued location id, so the reading points at the position known when the row was
 * made. Equality and hashing cover every column.
 */
package com.weather.sensorkit.reporter.persistance.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.weather.sensorkit.reporter.batch.SensorEventLifeCycle
import com.weather.sensorkit.sensors.events.BarometerEvent

/**
 * The primary key is supplied by the caller or IdGenerators, not generated by Room. unit defaults
 * to hPa, and the event constructor keeps that default.
 */
@Entity
class BarometerData(@PrimaryKey val id: Int,
                    val timestamp: Long,
                    val deviceState: String,
                    val locationId: Int,
                    val value: Float,
                    val unit: String = "hPa") {
    /**
     * Draws a new barometer id and links to the id last issued by IdGenerators.location. Before
     * any location is created in this process, that is startId, the highest stored location id.
     */
    constructor(event: BarometerEvent):
            this(id = IdGenerators.barometer.getNextId(),
                        timestamp = event.timestamp,
                        deviceState = SensorEventLifeCycle.deviceState,
                        locationId = IdGenerators.location.lastId,
                        value = event.value)

    /**
     * value is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0; this matches
     * Float.hashCode used in hashCode.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is BarometerData ->
            id == other.id &&
            timestamp == other.timestamp &&
            deviceState == other.deviceState &&
            locationId == other.locationId &&
            value.compareTo(other.value) == 0 &&
            unit == other.unit
        else -> false
    }

    /**
     * Uses the usual 31-multiplier hash over the same six fields that equals compares, so equal
     * rows hash alike. Int fields id and locationId enter as their own values.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + deviceState.hashCode()
        result = 31 * result + locationId
        result = 31 * result + value.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    override fun toString(): String =
        "BarometerData(id=$id, timestamp=$timestamp, deviceState=$deviceState, locationId=$locationId, " +
            "value=$value, unit=$unit)"
}
