/*
 * Holds an immutable snapshot of app configuration: one top-level data class groups ads state,
 * general app and session info, privacy settings, locations and debug flags. Nested data classes
 * hold the general, location and privacy parts. Every field has a default, so an empty config can
 * be built and then changed with copy. Privacy helpers are derived from the privacy regime string
 * each time they are read.
 */
package com.weather.helios.config

import com.weather.helios.AdsState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults mark onboarding as completed and start both location lists as empty persistent lists.
 */
data class HeliosConfig(
    val adsState: AdsState = AdsState(),
    val generalConfig: GeneralConfig = GeneralConfig(),
    val privacyConfig: PrivacyConfig = PrivacyConfig(),
    val mewConfig: MewConfig? = null,
    val currentLocation: Location? = null,
    val viewedLocation: Location? = null,
    val savedLocations: ImmutableList<Location> = persistentListOf(),
    val recentLocations: ImmutableList<Location> = persistentListOf(),
    val debug: Boolean = false,
    val isOnBoardingCompleted: Boolean = true,
    val adConfigs: AdConfigs? = null,
    val experimentsKV: String? = null,
    val enableAdDebugMode: Boolean = false,
    val alertTitle: String = ""
) {
    /**
     * mpId defaults to "0", while the other string fields default to an empty string or null.
     */
    data class GeneralConfig(
        val adId: String? = null,
        val partner: String? = null,
        val appVersion: String = "",
        val launchCountAllTime: Int = 0,
        val screenWidth: Int = 0,
        val screenHeight: Int = 0,
        val screenLogicalSize: String = "",
        val mpId: String = "0",
        val evaAdUnit: String? = null,
        val evaCode: String? = null,
        val locale: String? = null,
        val email: String? = null,
        val userId: String? = null,
        val appId: String = "",
        val alertTitle: String? = null,
        val sessionId: String = "",
        val sessionStartTimeMs: Long = 0,
        val isRegisteredUser: Boolean = false,
        val isFirstTimeLaunch: Boolean = false,
        val retroModeEnabled: Boolean = false
    )

    /**
     * isCurrent is a nullable Boolean, so an unknown value stays apart from false.
     */
    data class Location(
        val postalCode: String? = null,
        val countryCode: String? = null,
        val isCurrent: Boolean? = null,
        val placeId: String? = null,
    )

    /**
     * The consent flags are nullable, which keeps an unset choice apart from an explicit true or
     * false.
     */
    data class PrivacyConfig(
        val saleOfDataConsent: Boolean? = null,
        val adsFree: Boolean? = null,
        val advertisingConsent: Boolean? = null,
        val geoIPCountry: String = "",
        val privacyRegime: String = "",
    ) {
        /**
         * This prefix match is case-sensitive, unlike the two checks below, which compare the
         * whole string ignoring case; an empty regime gives false.
         */
        val isUsa get() = privacyRegime.startsWith("USA")
        val isUsaCo get() = privacyRegime.equals(PrivacyRegimes.USA_CO.key, ignoreCase = true)
        val isUsaCcpa get() = privacyRegime.equals(PrivacyRegimes.USA_CCPA.key, ignoreCase = true)
    }
}
