package com.weather.corgikit.context

import com.squareup.moshi.JsonClass
import com.weather.corgikit.privacy.Purpose
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Represents the state of privacy-related information in the app.
 *
 * This data class holds various pieces of state information regarding a user's
 * privacy, including consent for data usage, geographical data, and privacy
 * regulations. It uses immutable collections for safe usage across
 * different threads.
 *
 * @property geoIpCountry The country determined by IP geolocation.
 * @property privacyRegime The applicable privacy regime.
 * @property geoIpRegion The region determined by IP geolocation.
 * @property privacyPurposes A list of data privacy purposes applicable to the user.
 * @property consentPages A mapping of consent pages to their respective string values.
 * @property advertisingConsent Indicates if the user consents to being tracked for advertising purposes.
 * @property locationConsent Indicates if the user consents to location-based services.
 * @property saleOfDataConsent Indicates if the user consents to the selling of their data.
 * @property sensitiveDataConsent Indicates if the user consents to the collection of sensitive data.
 * @property notificationConsent Indicates if the user consents to receive notifications.
 * @property deviceLocale The device's locale setting (e.g., language and region).
 * @property privacyConsentConflict A list of detected conflicts between consent preferences.
 */
@Suppress("Detekt.LongParameterList")
@JsonClass(generateAdapter = true)
public data class PrivacyState(
    val geoIpCountry: String = "",
    val privacyRegime: String = "",
    val geoIpRegion: String? = null,
    val privacyPurposes: ImmutableList<Purpose> = persistentListOf(),
    val consentPages: ImmutableMap<AppState.ConsentPage, String> = persistentMapOf(),
    val advertisingConsent: Boolean = false,
    val locationConsent: Boolean = false,
    val saleOfDataConsent: Boolean = false,
    val sensitiveDataConsent: Boolean = true,
    val notificationConsent: Boolean = false,
    val deviceLocale: String = "",
    val privacyConsentConflict: ImmutableList<AppState.PrivacyConsentConflict> = persistentListOf(),
)
