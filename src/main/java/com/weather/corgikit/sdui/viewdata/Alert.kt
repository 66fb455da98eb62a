/*
 * Holds one weather alert as parsed from JSON by Moshi, with local times paired with their
 * time-zone strings, some times also given as integer UTC values, and text fields alongside
 * numeric codes for severity, urgency and certainty.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Moshi generates this class's JSON adapter at compile time. Only categories and responseTypes are
 * non-nullable, so a payload where either is absent or null fails to parse, while every other
 * missing field becomes null. The DateISO8601 fields need an adapter for that type in the Moshi
 * instance used.
 */
@JsonClass(generateAdapter = true)
data class Alert(
    val detailKey: String?,
    val messageTypeCode: Int?,
    val messageType: String?,
    val productIdentifier: String?,
    val phenomena: String?,
    val significance: String?,
    val eventTrackingNumber: String?,
    val officeCode: String?,
    val officeName: String?,
    val officeAdminDistrict: String?,
    val officeAdminDistrictCode: String?,
    val officeCountryCode: String?,
    val eventDescription: String?,
    val severityCode: Int?,
    val severity: String?,
    val categories: List<Category>,
    val responseTypes: List<ResponseType>,
    val urgency: String?,
    val urgencyCode: Int?,
    val certainty: String?,
    val certaintyCode: Int?,
    val effectiveTimeLocal: DateISO8601?,
    val effectiveTimeLocalTimeZone: String?,
    val expireTimeLocal: DateISO8601?,
    val expireTimeLocalTimeZone: String?,
    val expireTimeUTC: Int?,
    val onsetTimeLocal: DateISO8601?,
    val onsetTimeLocalTimeZone: String?,
    val flood: FloodData?,
    val latitude: Float?,
    val longitude: Float?,
    val areaId: String?,
    val areaName: String?,
    val areaTypeCode: String?,
    val ianaTimeZone: String?,
    val adminDistrictCode: String?,
    val adminDistrict: String?,
    val countryCode: String?,
    val countryName: String?,
    val headlineText: String?,
    val source: String?,
    val disclaimer: String?,
    val issueTimeLocal: DateISO8601?,
    val issueTimeLocalTimeZone: String?,
    val identifier: String?,
    val processTimeUTC: Int?,
    val endTimeLocal: DateISO8601?,
    val endTimeLocalTimeZone: String?,
    val endTimeUTC: Int?,
    val displayRank: Int?
)
