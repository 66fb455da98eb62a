/*
 * Models a weather alert response for kotlinx.serialization. Alerts wraps a list of Alert records
 * and is typed as WeatherClientData, while each Alert holds the flat fields of one alert. Its time
 * fields are read through Iso8601InstantSerializer into kotlin.time.Instant values.
 */
package com.weather.weatherkit.data.client

import com.weather.weatherkit.AlertSeverity
import com.weather.weatherkit.Iso8601InstantSerializer
import kotlinx.serialization.Serializable

/**
 * The items key has no default, so under default decoding settings it must be present in the
 * input, while an empty list decodes to an Alerts with no entries.
 */
@Serializable
data class Alerts(
    val items: List<Alert>,
) : WeatherClientData {

    /**
     * Only the six LocalTimeZone strings have defaults, so with default decoding settings every
     * other key, even a nullable one, must appear in the input or decoding fails. Among the
     * instants, issueTime, expireTime and processTime reject null, while effectiveTime, onsetTime
     * and endTime accept it.
     */
    @Serializable
    data class Alert(
        val id: String,
        val identifier: String,
        val messageType: String,
        val messageTypeCode: Int,
        val productIdentifier: String,
        val phenomena: String,
        val significance: String,
        val eventTrackingNumber: String,
        val headline: String,
        val eventDescription: String,
        val summaryHeadline: String,
        val officeCode: String,
        val officeName: String?,
        val officeAdminDistrict: String?,
        val officeAdminDistrictCode: String?,
        val officeCountryCode: String?,
        val source: String,
        val sourceColorName: String?,
        val disclaimer: String?,
        val severity: AlertSeverity?,
        val urgency: String,
        val urgencyCode: Int,
        val certainty: String,
        val certaintyCode: Int,
        val categories: List<String>,
        val responseTypes: List<String>,
        val displayRank: Int,
        @Serializable(with = Iso8601InstantSerializer::class)
        val issueTime: kotlin.time.Instant,
        val issueTimeLocalTimeZone: String? = null,
        @Serializable(with = Iso8601InstantSerializer::class)
        val effectiveTime: kotlin.time.Instant?,
        val effectiveTimeLocalTimeZone: String? = null,
        @Serializable(with = Iso8601InstantSerializer::class)
        val onsetTime: kotlin.time.Instant?,
        val onsetTimeLocalTimeZone: String? = null,
        @Serializable(with = Iso8601InstantSerializer::class)
        val expireTime: kotlin.time.Instant,
        val expireTimeLocalTimeZone: String? = null,
        @Serializable(with = Iso8601InstantSerializer::class)
        val endTime: kotlin.time.Instant?,
        val endTimeLocalTimeZone: String? = null,
        @Serializable(with = Iso8601InstantSerializer::class)
        val processTime: kotlin.time.Instant,
        val areaId: String,
        val areaDescription: String,
        val areaTypeCode: String,
        val adminDistrict: String?,
        val adminDistrictCode: String?,
        val countryCode: String,
        val countryName: String,
        val ianaTimeZone: String?,
        val latitude: Double?,
        val longitude: Double?,
    )
}
