package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.util.datetime.DateISO8601
import com.weather.weatherkit.AlertSeverity
import com.weather.weatherkit.data.client.Alerts
import kotlin.time.Instant

/**
 * Parses a raw alert severity string into an [AlertSeverity] enum, ignoring case.
 * Returns null for unrecognized values.
 */
private fun parseAlertSeverity(raw: String): AlertSeverity? =
    AlertSeverity.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }

/**
 * Converts a UI [HeadlineAlertsViewData] response into a [HeadlineAlerts] model.
 * Maps each [Alert] from the response to an [Alerts.Alert], dropping those that cannot be converted.
 * Returns null if the view data, its response or its alert list is missing.
 */
fun HeadlineAlertsViewData?.toHeadlineAlerts(): HeadlineAlerts? {
    // A null receiver and a null response both give null, so callers can't tell which was missing.
    val response = this?.response ?: return null
    // An alert failing any required-field check is dropped, not fatal. An empty or fully dropped
    // list still yields HeadlineAlerts, and only a missing list returns null.
    val alerts = response.alerts?.mapNotNull { alert ->
        alert.toWeatherAlert()
    } ?: return null
    return HeadlineAlerts(alerts)
}

/**
 * Goes through epoch milliseconds, so any precision below one millisecond is lost.
 */
private fun DateISO8601.toKotlinInstant(): Instant = Instant.fromEpochMilliseconds(date.toInstant().toEpochMilli())

/**
 * Converts an individual [Alert] into an [Alerts.Alert].
 * Returns null if required fields are missing.
 */
fun Alert.toWeatherAlert(): Alerts.Alert? {
    // A blank detailKey is rejected the same as a missing one.
    val key = detailKey?.takeIf { it.isNotBlank() } ?: return null
    // Each `?: return null` leaves the whole function at the first missing required field.
    // headlineText fills both summaryHeadline and headline, sourceColorName is always null, and the
    // UTC times are read as epoch seconds.
    return Alerts.Alert(
        id = key,
        identifier = identifier ?: return null,
        messageType = messageType ?: return null,
        messageTypeCode = messageTypeCode ?: return null,
        productIdentifier = productIdentifier ?: return null,
        phenomena = phenomena ?: return null,
        significance = significance ?: return null,
        eventTrackingNumber = eventTrackingNumber ?: return null,
        summaryHeadline = headlineText ?: return null,
        eventDescription = eventDescription ?: return null,
        headline = headlineText ?: return null,
        officeCode = officeCode ?: return null,
        officeName = officeName,
        officeAdminDistrict = officeAdminDistrict,
        officeAdminDistrictCode = officeAdminDistrictCode,
        officeCountryCode = officeCountryCode,
        source = source ?: return null,
        sourceColorName = null,
        disclaimer = disclaimer,
        severity = severity?.let { parseAlertSeverity(it) },
        urgency = urgency ?: return null,
        urgencyCode = urgencyCode ?: return null,
        certainty = certainty ?: return null,
        certaintyCode = certaintyCode ?: return null,
        categories = categories.map { it.category },
        responseTypes = responseTypes.map { it.responseType },
        displayRank = displayRank ?: return null,
        issueTime = issueTimeLocal?.toKotlinInstant() ?: return null,
        issueTimeLocalTimeZone = issueTimeLocalTimeZone,
        effectiveTime = effectiveTimeLocal?.toKotlinInstant(),
        effectiveTimeLocalTimeZone = effectiveTimeLocalTimeZone,
        onsetTime = onsetTimeLocal?.toKotlinInstant(),
        onsetTimeLocalTimeZone = onsetTimeLocalTimeZone,
        expireTime = expireTimeUTC?.toInt()?.let { Instant.fromEpochSeconds(it.toLong()) } ?: return null,
        expireTimeLocalTimeZone = expireTimeLocalTimeZone,
        endTime = endTimeUTC?.toInt()?.let { Instant.fromEpochSeconds(it.toLong()) },
        endTimeLocalTimeZone = endTimeLocalTimeZone,
        processTime = processTimeUTC?.toInt()?.let { Instant.fromEpochSeconds(it.toLong()) } ?: return null,
        areaId = areaId ?: return null,
        areaDescription = areaName ?: return null,
        areaTypeCode = areaTypeCode ?: return null,
        adminDistrict = adminDistrict,
        adminDistrictCode = adminDistrictCode,
        countryCode = countryCode ?: return null,
        countryName = countryName ?: return null,
        ianaTimeZone = ianaTimeZone,
        latitude = latitude?.toDouble(),
        longitude = longitude?.toDouble()
    )
}
