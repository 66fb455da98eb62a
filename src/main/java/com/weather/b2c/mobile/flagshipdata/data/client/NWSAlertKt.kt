/*
 * Maps the loosely typed highestCurrentAlert JSON element to a weatherkit Alerts.Alert.
 * decodeHighestCurrentAlert first decodes into HighestCurrentAlertDto with the lenient Json
 * instance below. It rejects the alert only when detailKey is unusable, and otherwise fills every
 * Alert field, substituting defaults where the DTO has no value. Two private helpers turn ISO
 * timestamp strings and severity names into typed values without throwing, so a single bad field
 * becomes null rather than discarding the alert. The JvmName annotation fixes the name of the JVM
 * class that holds these top-level functions.
 */
@file:JvmName("NWSAlertKt")

package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.weatherkit.AlertSeverity
import com.weather.weatherkit.data.client.Alerts
import kotlin.time.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Lenient configuration for decoding [HighestCurrentAlertDto]:
 *
 *  - [ignoreUnknownKeys] = true: unknown fields are dropped rather than throwing.
 *  - [isLenient] = true: tolerates non-strict JSON input.
 *  - [coerceInputValues] = true: a JSON `null` (or unknown enum value) for a non-nullable property falls
 *    back to its declared default.
 *
 * Malformed payloads are handled by [decodeHighestCurrentAlert], which catches [SerializationException]
 * and returns null.
 */
private val highestCurrentAlertJson: Json = Json {
    // The DTO only needs to declare the fields mapped below, because any extra key the server
    // sends would otherwise throw and make the whole alert null at the catch.
    ignoreUnknownKeys = true
    isLenient = true
    // categories and responseTypes are read as non-null lists, so an explicit null for either
    // falls back to the default instead of failing the decode.
    coerceInputValues = true
}

/**
 * Decodes the wire [JsonElement] for `highestCurrentAlert` into [HighestCurrentAlertDto] and maps it to
 * [Alerts.Alert], or returns null when the element cannot be decoded or has no non-blank `detailKey`.
 */
public fun decodeHighestCurrentAlert(json: JsonElement): Alerts.Alert? {
    // Never propagate a SerializationException from a malformed payload.
    val dto = try {
        // Decodes from the already parsed element tree, so no text parsing happens here, and the
        // DTO serializer is named explicitly.
        highestCurrentAlertJson.decodeFromJsonElement(HighestCurrentAlertDto.serializer(), json)
    } catch (e: SerializationException) {
        // Only SerializationException is caught, and other exception types still propagate to the
        // caller.
        return null
    }
    // This is the only rejection after decoding: a missing, empty or whitespace-only detailKey
    // such as "  " returns null. From here on, absent numeric codes become 0 and a missing
    // displayRank becomes Int.MAX_VALUE. Missing issue, expire and process times become the epoch,
    // while effective, onset and end times stay null.
    val detailKey = dto.detailKey?.takeIf { it.isNotBlank() } ?: return null

    // Missing required timestamps default to the Unix epoch rather than failing.
    return Alerts.Alert(
        id = detailKey,
        identifier = dto.identifier.orEmpty(),
        messageType = dto.messageType.orEmpty(),
        messageTypeCode = dto.messageTypeCode ?: 0,
        productIdentifier = dto.productIdentifier.orEmpty(),
        phenomena = dto.phenomena.orEmpty(),
        significance = dto.significance.orEmpty(),
        eventTrackingNumber = dto.eventTrackingNumber.orEmpty(),
        headline = dto.headlineText.orEmpty(),
        eventDescription = dto.eventDescription.orEmpty(),
        summaryHeadline = dto.summaryHeadline.orEmpty(),
        officeCode = dto.officeCode.orEmpty(),
        officeName = dto.officeName,
        officeAdminDistrict = dto.officeAdminDistrict,
        officeAdminDistrictCode = dto.officeAdminDistrictCode,
        officeCountryCode = dto.officeCountryCode,
        source = dto.source.orEmpty(),
        sourceColorName = dto.sourceColorName,
        disclaimer = dto.disclaimer,
        severity = dto.severity?.let { parseSeverity(it) },
        urgency = dto.urgency.orEmpty(),
        urgencyCode = dto.urgencyCode ?: 0,
        certainty = dto.certainty.orEmpty(),
        certaintyCode = dto.certaintyCode ?: 0,
        categories = dto.categories.mapNotNull { it.category },
        responseTypes = dto.responseTypes.mapNotNull { it.responseType },
        displayRank = dto.displayRank ?: Int.MAX_VALUE,
        issueTime = parseIsoOrNull(dto.issueTimeLocal) ?: Instant.fromEpochSeconds(0L),
        issueTimeLocalTimeZone = dto.issueTimeLocalTimeZone,
        effectiveTime = parseIsoOrNull(dto.effectiveTimeLocal),
        effectiveTimeLocalTimeZone = dto.effectiveTimeLocalTimeZone,
        onsetTime = parseIsoOrNull(dto.onsetTimeLocal),
        onsetTimeLocalTimeZone = dto.onsetTimeLocalTimeZone,
        expireTime = Instant.fromEpochSeconds(dto.expireTimeUTC ?: 0L),
        expireTimeLocalTimeZone = dto.expireTimeLocalTimeZone,
        endTime = dto.endTimeUTC?.let { Instant.fromEpochSeconds(it.toLong()) },
        endTimeLocalTimeZone = dto.endTimeLocalTimeZone,
        processTime = Instant.fromEpochSeconds(dto.processTimeUTC ?: 0L),
        areaId = dto.areaId.orEmpty(),
        areaDescription = dto.areaName.orEmpty(),
        areaTypeCode = dto.areaTypeCode.orEmpty(),
        adminDistrict = dto.adminDistrict,
        adminDistrictCode = dto.adminDistrictCode,
        countryCode = dto.countryCode.orEmpty(),
        countryName = dto.countryName.orEmpty(),
        ianaTimeZone = dto.ianaTimeZone,
        latitude = dto.latitude,
        longitude = dto.longitude,
    )
}

/** Parses an ISO-8601 instant string, returning null for null or malformed input rather than throwing. */
private fun parseIsoOrNull(raw: String?): Instant? =
    raw?.let { runCatching { Instant.parse(it) }.getOrNull() }

/** Matches [raw] case-insensitively against the [AlertSeverity] entry names, or null when none matches. */
private fun parseSeverity(raw: String): AlertSeverity? =
    AlertSeverity.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) }
