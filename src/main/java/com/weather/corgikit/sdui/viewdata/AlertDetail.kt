/*
 * Holds the full record of one weather alert, read from JSON through a Moshi adapter generated for
 * the class below. Most values are nullable, so a missing or null key leaves that property null.
 * Each local time is kept as a DateISO8601 with its time zone in a separate string property.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList

/**
 * The generated adapter needs categories, responseTypes and texts to be present and non-null, and
 * throws if any of them is missing. An absent polygon decodes to null. The expireTimeUTC and
 * processTimeUTC values are kept as plain Int values, with no date type.
 */
@JsonClass(generateAdapter = true)
data class AlertDetail(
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
    val areaTypeCode: String?,
    val latitude: Float?,
    val longitude: Float?,
    val areaId: String?,
    val areaName: String?,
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
    val texts: ImmutableList<Text>,
    val polygon: ImmutableList<Polygon>?,
    val synopsis: String?
)
