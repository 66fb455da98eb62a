/*
 * Forwards each kind of beacon to the Localytics SDK and wraps the outcome in a BeaconResult.
 * Event attributes and list profile values are turned into strings before the SDK call. Dimension
 * and profile beacons are type-checked first, and return a failure carrying InvalidBeaconConfig
 * when their values don't fit. The class keeps no state between calls, and initialize only passes
 * the Application to Localytics.autoIntegrate.
 */
package com.weather.beaconkit.localytics

import android.app.Application
import com.localytics.android.Localytics
import com.weather.beaconkit.BeaconResult
import com.weather.beaconkit.DimensionBeacon
import com.weather.beaconkit.EndPointService
import com.weather.beaconkit.EventBeacon
import com.weather.beaconkit.InvalidBeaconConfig
import com.weather.beaconkit.ProfileBeacon
import com.weather.beaconkit.ProfileIncrementBeacon
import com.weather.beaconkit.ScreenBeacon
import com.weather.util.log.LogUtil.PII
import com.weather.util.log.LogUtil.d
import com.weather.util.log.LogUtil.i
import com.weather.util.log.LoggingMetaTags.TWC_BEACON

/**
 * Implements an [EndPointService] that routes all beacons to Localytics for tracking.
 */
class LocalyticsEndPointService : EndPointService {
    fun initialize(application: Application) {
        Localytics.autoIntegrate(application)
    }

    override fun sendEventBeacon(beacon: EventBeacon): BeaconResult {
        // Each attribute value is converted with toString, so an attribute value of 3 is sent as
        // "3".
        val attributes = mutableMapOf<String, String>().apply {
            beacon.attributes
                .forEach { this[it.key] = it.value.toString() }
        }

        // Logs the unconverted attributes under the PII tag, not the stringified map sent to
        // Localytics.
        PII.d(TAG, TWC_BEACON, "Tracking localytics event beacon. name=%s, attributes=%s",
            beacon.beaconName, beacon.attributes)
        Localytics.tagEvent(beacon.beaconName, attributes)
        return BeaconResult.success(beacon)
    }

    override fun sendDimensionBeacon(beacon: DimensionBeacon): BeaconResult {
        // Both checks must pass, so a key given as the String "5" takes the failure branch even
        // though it looks numeric.
        return if (beacon.key is Int && beacon.value is String) {
            i(TAG, TWC_BEACON, "Firing dimension beacon with key '%s' and value '%s'",
                beacon.key, beacon.value)
            Localytics.setCustomDimension(beacon.key as Int, beacon.value as String)
            BeaconResult.success(beacon)
        } else {
            // The message names the Java classes found; a null value prints as null.
            BeaconResult.failure(InvalidBeaconConfig("Localytics dimension beacons require Int keys and String values,"
                + "but key was '" + beacon.key.javaClass + "', and value was '" + beacon.value?.javaClass))
        }
    }

    override fun sendScreenBeacon(beacon: ScreenBeacon): BeaconResult {
        d(TAG, TWC_BEACON, "Firing screen beacon with screen name '" + beacon.screenName + "'")
        Localytics.tagScreen(beacon.screenName)
        return BeaconResult.success(beacon)
    }

    override fun sendProfileBeacon(beacon: ProfileBeacon): BeaconResult {
        val value = beacon.value
        // Matching on the local copy lets String and List be smart-cast. Int and Long share one
        // branch and reach the SDK as Long, so Int 7 becomes 7L. Any other type, such as Double or
        // null, falls to the failure branch.
        return when (value) {
            is Long, is Int -> {
                d(TAG, TWC_BEACON, "Firing integer profile beacon with attribute name='%s', value='%s'",
                    beacon.attributeName, value)
                Localytics.setProfileAttribute(beacon.attributeName, (value as Number).toLong())
                BeaconResult.success(beacon)
            }
            is String -> {
                d(TAG, TWC_BEACON, "Firing string profile beacon with attribute name='%s', value='%s'",
                    beacon.attributeName, value)
                Localytics.setProfileAttribute(beacon.attributeName, value)
                BeaconResult.success(beacon)
            }
            is List<*> -> {
                d(TAG, TWC_BEACON, "Firing string array profile beacon with attribute name='%s', value='%s'",
                    beacon.attributeName, value)
                // Each element is stringified in order, so listOf(1, "a") becomes ["1", "a"], and
                // an empty list yields an empty array.
                Localytics.setProfileAttribute(beacon.attributeName, Array(value.size) { "" }.also {
                    for (i in it.indices) {
                        it[i] = value[i].toString()
                    }
                })
                BeaconResult.success(beacon)
            }
            else -> BeaconResult.failure(InvalidBeaconConfig("Localytics profile beacons require Int, Long, String, or List<String> values, but attribute was " +
                "name=`" + beacon.attributeName + "' with class " + beacon.value?.javaClass))

        }
    }

    override fun sendProfileIncrementBeacon(beacon: ProfileIncrementBeacon): BeaconResult {
        d(TAG, TWC_BEACON, "Firing profile increment beacon with attribute name='%s', value='1'",
            beacon.attributeName)
        // The increment is fixed at 1, whatever else the beacon holds.
        Localytics.incrementProfileAttribute(beacon.attributeName, 1L)
        return BeaconResult.success(beacon)
    }

    override fun getEventBeaconDefaultValue(): Any {
        return "nl"
    }

    /**
     * Returns the TAG constant, so the service appears in logs under the same name its own log
     * lines use.
     */
    override fun toString(): String {
        return TAG
    }

    companion object {
        private const val TAG = "LocalyticsEndPointService"
    }
}
