package com.weather.helios.targeting

import com.weather.helios.config.HeliosConfig
import com.weather.helios.utils.RmidUtils
import com.weather.util.ads.AdvertisingIdProvider

/**
 * Gives the ad code the device's advertising id source and, per config, the querier that turns a
 * user id into the form sent in targeting.
 */
class UserIdQueriers(
    val advertisingIdProvider: AdvertisingIdProvider,
) {
    fun getQuerier(heliosConfig: HeliosConfig): UserIdQuerier = UserIdQuerier

    /**
     * Hashes ids with SHA-1 (hex digest); null in gives null out.
     */
    object UserIdQuerier {
        fun getSha1Id(id: String?): String? = RmidUtils.getSHA1(id)
    }
}
