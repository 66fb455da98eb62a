package com.weather.beaconkit

/**
 * Answers the current value of a [DynamicValueKey] (the app binds its BeaconState here), or null
 * while none is set.
 */
interface ValueLookupService {
    fun getValue(key: DynamicValueKey): Any?
}
