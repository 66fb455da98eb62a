/*
 * Holds one weather alert decoded with kotlinx.serialization, together with its nested category
 * and response-type entries. Every property has a default, so a payload that lacks any key still
 * decodes. Missing scalars stay null and the two lists come back empty rather than null.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import kotlinx.serialization.Serializable

/**
 * Each local time arrives as a string and is paired with a separate time-zone name field. The
 * expire, end and process times are instead Long values marked UTC. Nothing here checks values or
 * consistency, so callers null-check each field before use.
 */
@Serializable
data class HighestCurrentAlertDto(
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
    val expireTimeUTC: Long? = null,
    val expireTimeLocalTimeZone: String? = null,
    val endTimeUTC: Long? = null,
    val endTimeLocalTimeZone: String? = null,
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
) {
    // One element of the categories list, pairing a text label with a numeric code; either may be
    // null on its own.
    @Serializable
    data class CategoryDto(
        val category: String? = null,
        val categoryCode: Int? = null,
    )

    // One element of the responseTypes list, with the same nullable label-and-code pairing as
    // CategoryDto.
    @Serializable
    data class ResponseTypeDto(
        val responseType: String? = null,
        val responseTypeCode: Int? = null,
    )
}
