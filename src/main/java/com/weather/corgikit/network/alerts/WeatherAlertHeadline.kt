package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonClass

/**
 * Data model denoting a single alert headline.
 *
 * @property detailKey key to obtain alert details
 * @property eventDescription detailed event description for the alert
 * @property severity severity value for alert
 * @property severityCode numerical indicator for severity
 * @property areaName area where alert is effective
 * @property latitude alert is effective at or near the latitude
 * @property longitude alert is effective at or near the longitude
 * @property headlineText headline for the alert
 * @property adminDistrict names of adminDistrict(s) effected
 * @property adminDistrictCode codes of adminDistrict(s) effected for the areaName
 * @property countryCode country code of alert
 * @property urgency urgency of alert
 * @property certainty certainty of alert
 * @property significance significance of alert
 * @property responseTypes response of alert
 */
@JsonClass(generateAdapter = true)
data class WeatherAlertHeadline(
    val detailKey: String? = null,
    val eventDescription: String? = null,
    val severity: String? = null,
    val severityCode: Int? = null,
    val areaName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val headlineText: String? = null,
    val adminDistrict: String? = null,
    val adminDistrictCode: String? = null,
    val countryCode: String? = null,
    val urgency: String? = null,
    val certainty: String? = null,
    val significance: String? = null,
    val responseTypes: List<AlertResponseType>? = null
)
