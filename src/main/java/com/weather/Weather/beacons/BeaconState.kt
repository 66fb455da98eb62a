package com.weather.Weather.beacons

import com.weather.beaconkit.DynamicValueKey
import com.weather.beaconkit.ValueLookupService
import java.util.concurrent.ConcurrentHashMap

/**
 * The current values of the beacons' dynamic attributes: screens and presenters [set] them as the
 * user goes, and the beacon service reads them through [getValue] when it sends an event. One
 * instance is shared by the whole app (BeaconsDiModule).
 */
open class BeaconState : ValueLookupService {

    private val values = ConcurrentHashMap<DynamicValueKey, Any>()

    /** Sets the value of key; a null value clears it. */
    fun set(key: DynamicValueKey, value: Any?) {
        if (value == null) {
            values.remove(key)
        } else {
            values[key] = value
        }
    }

    /** The value last set for key, or null when none is set. */
    override fun getValue(key: DynamicValueKey): Any? = values[key]
}
