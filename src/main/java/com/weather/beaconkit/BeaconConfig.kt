package com.weather.beaconkit

/**
 * One beacon of an [Event]: which end-point it goes to and how it is built when the event is sent.
 */
interface BeaconConfig {
    val endPointService: EndPointService

    /**
     * Builds the beacon from the current values of [lookupService] and hands it to the end-point.
     */
    fun send(lookupService: ValueLookupService): BeaconResult
}

/**
 * An event beacon named [eventName]: its attributes are [staticAttributes] as they stand and
 * [dynamicAttributes] (attribute name to key) with the values the lookup gives at sending time; a
 * key with no value takes the end-point's default value.
 */
class EventBeaconConfig(
    override val endPointService: EndPointService,
    val eventName: String,
    val staticAttributes: Map<String, String>,
    val dynamicAttributes: Map<String, DynamicValueKey>
) : BeaconConfig {

    override fun send(lookupService: ValueLookupService): BeaconResult {
        val attributes = LinkedHashMap<String, Any>(staticAttributes)
        dynamicAttributes.forEach { (name, key) ->
            attributes[name] = lookupService.getValue(key) ?: endPointService.getEventBeaconDefaultValue()
        }
        return endPointService.sendEventBeacon(EventBeacon(eventName, attributes))
    }

    override fun toString(): String = "EventBeaconConfig($eventName -> $endPointService)"
}
