package com.weather.beaconkit

/**
 * One beacon, the unit an [EndPointService] sends.
 */
sealed class Beacon

/**
 * An event with its attributes (attribute name to value).
 */
data class EventBeacon(val beaconName: String, val attributes: Map<String, Any>) : Beacon()

/**
 * A custom dimension of the end-point (Localytics takes Int keys and String values).
 */
data class DimensionBeacon(val key: Any, val value: Any?) : Beacon()

/**
 * A screen view.
 */
data class ScreenBeacon(val screenName: String) : Beacon()

/**
 * A profile attribute set to a value.
 */
data class ProfileBeacon(val attributeName: String, val value: Any?) : Beacon()

/**
 * A profile attribute incremented by one.
 */
data class ProfileIncrementBeacon(val attributeName: String) : Beacon()
