/*
 * Room row for one network observation, holding carrier, carrier class and type copied from a
 * NetworkEvent. The event constructor draws the next network id and links the row to the last
 * issued location id. When no location has been built in this process, that link is the highest
 * stored location id, or 0 for an empty table.
 */
package com.weather.sensorkit.reporter.persistance.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.weather.sensorkit.reporter.batch.SensorEventLifeCycle
import com.weather.sensorkit.sensors.events.NetworkEvent

/**
 * Every column is a non-null String or number, so equals and hashCode need no null handling. id
 * comes from IdGenerators.network rather than from Room.
 */
@Entity
class NetworkData(@PrimaryKey val id: Int,
                  val timestamp: Long,
                  val deviceState: String,
                  val locationId: Int,
                  val carrier: String,
                  val carrierClass: String,
                  val type: String) {
    /**
     * SensorEventLifeCycle.deviceState is read at construction, so the row records the state
     * current when the event is converted.
     */
    constructor(event: NetworkEvent):
            this(id = IdGenerators.network.getNextId(),
                        timestamp = event.timestamp,
                        deviceState = SensorEventLifeCycle.deviceState,
                        locationId = IdGenerators.location.lastId,
                        carrier = event.carrier,
                        carrierClass = event.carrierClass,
                        type = event.type)

    override fun equals(other: Any?) = when {
        this === other -> true
        other is NetworkData ->
            id == other.id &&
            timestamp == other.timestamp &&
            deviceState == other.deviceState &&
            locationId == other.locationId &&
            carrier == other.carrier &&
            carrierClass == other.carrierClass &&
            type == other.type
        else -> false
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + deviceState.hashCode()
        // Int.hashCode is the value itself, so this matches how BarometerData adds locationId
        // directly.
        result = 31 * result + locationId.hashCode()
        result = 31 * result + carrier.hashCode()
        result = 31 * result + carrierClass.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        "NetworkData(id=$id, timestamp=$timestamp, deviceState=$deviceState, locationId=$locationId, " +
            "carrier=$carrier, carrierClass=$carrierClass, type=$type)"
}
