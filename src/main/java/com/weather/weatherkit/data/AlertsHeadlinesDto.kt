/*
 * Describes the shape of an alerts headlines payload for kotlinx.serialization: a top-level list
 * of alerts. Each alert carries descriptive text, coded classifications, local and UTC times, area
 * data and coordinates, plus nested category and response-type lists. The classes only hold
 * decoded values and add nothing beyond what data classes generate. Every property has a default,
 * so a key absent from the input decodes as null or an empty list instead of failing.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * A missing alerts key yields an empty list, so callers can iterate without a null check.
 */
@Serializable
data class AlertsHeadlinesDto(
    val alerts: List<AlertDto> = emptyList(),
) {
    /**
     * Each text field and its numeric counterpart, such as severity and severityCode, is a
     * separate property decoded on its own, and nothing here checks that the two agree. Local
     * times stay strings with a separate zone field, while the UTC times are Long values, all kept
     * unconverted.
     */
    @Serializable
    data class AlertDto(
        val detailKey: String? = null,
        val identifier: String? = null,
        val messageType: String? = null,
        val messageTypeCode: Int? = null,
        val productIdentifier: String? = null,
        val phenomena: String? = null,
        val significance: String? = null,
        val eventTrackingNumber: String? = null,
        val eventDescription: String? = null,
        val headlineText: String? = null,
        val summaryHeadline: String? = null,
        val officeCode: String? = null,
        val officeName: String? = null,
        val officeAdminDistrict: String? = null,
        val officeAdminDistrictCode: String? = null,
        val officeCountryCode: String? = null,
        val source: String? = null,
        val sourceColorName: String? = null,
        val disclaimer: String? = null,
        val severity: String? = null,
        val severityCode: Int? = null,
        val urgency: String? = null,
        val urgencyCode: Int? = null,
        val certainty: String? = null,
        val certaintyCode: Int? = null,
        val categories: List<CategoryDto> = emptyList(),
        val responseTypes: List<ResponseTypeDto> = emptyList(),
        val displayRank: Int? = null,
        val issueTimeLocal: String? = null,
        val issueTimeLocalTimeZone: String? = null,
        val effectiveTimeLocal: String? = null,
        val effectiveTimeLocalTimeZone: String? = null,
        val onsetTimeLocal: String? = null,
        val onsetTimeLocalTimeZone: String? = null,
        val expireTimeLocal: String? = null,
        val expireTimeLocalTimeZone: String? = null,
        val expireTimeUTC: Long? = null,
        val endTimeLocal: String? = null,
        val endTimeLocalTimeZone: String? = null,
        val endTimeUTC: Long? = null,
        val processTimeUTC: Long? = null,
        val areaId: String? = null,
        val areaName: String? = null,
        val areaTypeCode: String? = null,
        val adminDistrict: String? = null,
        val adminDistrictCode: String? = null,
        val countryCode: String? = null,
        val countryName: String? = null,
        val ianaTimeZone: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
    )

    /**
     * Pairs a category name with its numeric code, and either one may be absent.
     */
    @Serializable
    data class CategoryDto(
        val category: String? = null,
        val categoryCode: Int? = null,
    )

    /**
     * Pairs a response type name with its numeric code, and either one may be absent.
     */
    @Serializable
    data class ResponseTypeDto(
        val responseType: String? = null,
        val responseTypeCode: Int? = null,
    )
}
