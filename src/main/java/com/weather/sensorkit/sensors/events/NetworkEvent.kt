/*
 * Holds a value object for one network snapshot. Its equality, hash and string form are all built
 * from the same three strings, so two events with equal fields compare equal.
 */
package com.weather.sensorkit.sensors.events

class NetworkEvent(private val carrier: String, private val carrierClass: String, private val type: String) : SensorEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkEvent) return false

        if (carrier != other.carrier) return false
        if (carrierClass != other.carrierClass) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the three field hashes with the usual 31 multiplier, in the same field order that
     * equals compares them.
     */
    override fun hashCode(): Int {
        var result = carrier.hashCode()
        result = 31 * result + carrierClass.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "NetworkEvent(carrier=$carrier, carrierClass=$carrierClass, type=$type)"
    }


}
