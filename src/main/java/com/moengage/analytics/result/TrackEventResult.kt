/*
 * Records the outcome of tracking one event (the event name, the properties kept and the keys
 * dropped) and compares results by value across all three fields.
 */
package com.moengage.analytics.result

class TrackEventResult(
    private val eventName: String,
    private val acceptedProperties: Map<String, Any?>,
    private val droppedPropertyKeys: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackEventResult) return false

        if (eventName != other.eventName) return false
        if (acceptedProperties != other.acceptedProperties) return false
        if (droppedPropertyKeys != other.droppedPropertyKeys) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field with the 31 multiplier, in the order equals checks them, so equal
        // results hash alike.
        var result = eventName.hashCode()
        result = 31 * result + acceptedProperties.hashCode()
        result = 31 * result + droppedPropertyKeys.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackEventResult(eventName=$eventName, acceptedProperties=$acceptedProperties, " +
            "droppedPropertyKeys=$droppedPropertyKeys)"
    }
}
