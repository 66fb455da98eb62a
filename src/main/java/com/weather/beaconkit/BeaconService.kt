package com.weather.beaconkit

import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Sends the beacons of app events to their end-points.
 */
interface BeaconService {
    /**
     * Sends every beacon of [event], each to its end-point, with the dynamic values current now;
     * returns one result a beacon.
     */
    fun sendBeacons(event: Event): List<BeaconResult>
}

/**
 * Makes the [BeaconService] that reads dynamic values from a [ValueLookupService].
 */
object BeaconServiceFactory {
    @JvmStatic
    fun getBeaconService(lookupService: ValueLookupService): BeaconService = DefaultBeaconService(lookupService)
}

/**
 * A beacon that fails (its end-point throws) gives a failure result; the other beacons of the
 * event are still sent.
 */
internal class DefaultBeaconService(private val lookupService: ValueLookupService) : BeaconService {

    override fun sendBeacons(event: Event): List<BeaconResult> {
        if (event.beaconConfigs.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "event '%s' has no beacons", event.name)
        }
        return event.beaconConfigs.map { config ->
            val result = try {
                config.send(lookupService)
            } catch (e: Exception) {
                BeaconResult.failure(e)
            }
            if (result.isSuccess) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "event '%s': sent %s", event.name, config)
            } else {
                LogUtil.w(TAG, LoggingMetaTags.TWC_BEACON, "event '%s': %s failed: %s", event.name, config, result.error?.message)
            }
            result
        }
    }

    companion object {
        private const val TAG = "BeaconService"
    }
}
