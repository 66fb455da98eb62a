/*
 * Turns alert JSON into alert-details view data. A detail object can first be merged with its
 * headline, where headline values fill only the detail's unset fields. It is then reshaped by
 * asGoAlert into a fixed set of keys: missing strings become "", missing numbers become 0, and
 * nullable keys become JSON null. Colors are looked up from the detail's own fields. Separate
 * helpers order headlines by display rank or by issue time.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData
import kotlin.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * At the top level only these headline keys are copied. Objects nested under them are merged
 * across all of their fields.
 */
private val FILLED_FROM_HEADLINE: Set<String> = setOf(
    "productIdentifier", "phenomena", "significance", "messageType", "messageTypeCode",
    "eventTrackingNumber", "eventDescription", "officeCode", "officeName",
    "officeAdminDistrict", "officeAdminDistrictCode", "officeCountryCode",
    "severity", "severityCode", "urgency", "urgencyCode", "certainty", "certaintyCode",
    "effectiveTimeLocal", "effectiveTimeLocalTimeZone",
    "expireTimeLocal", "expireTimeLocalTimeZone", "expireTimeUTC",
    "onsetTimeLocal", "onsetTimeLocalTimeZone",
    "issueTimeLocal", "issueTimeLocalTimeZone",
    "endTimeLocal", "endTimeLocalTimeZone", "endTimeUTC",
    "ianaTimeZone", "areaTypeCode", "latitude", "longitude", "areaId", "areaName",
    "adminDistrictCode", "adminDistrict", "countryCode", "countryName",
    "headlineText", "source", "disclaimer", "identifier", "processTimeUTC", "synopsis", "flood",
)

/**
 * Defaults used for string keys and number keys when the value is missing, not a primitive, or
 * JSON null.
 */
private val EMPTY_STRING: JsonPrimitive = JsonPrimitive("")
private val ZERO: JsonPrimitive = JsonPrimitive(0)

/**
 * asGoAlert writes only the keys in these lists plus its list and flood keys, so any other input
 * key is dropped.
 */
private val ALERT_STRINGS = listOf(
    "detailKey", "messageType", "productIdentifier", "phenomena", "significance",
    "eventTrackingNumber", "officeCode", "officeName", "officeAdminDistrict",
    "officeAdminDistrictCode", "officeCountryCode", "eventDescription",
    "severity", "urgency", "certainty",
    "effectiveTimeLocal", "expireTimeLocal", "expireTimeLocalTimeZone", "onsetTimeLocal",
    "areaTypeCode", "areaId", "areaName", "adminDistrictCode",
    "adminDistrict", "countryCode", "countryName", "headlineText", "source",
    "issueTimeLocal", "issueTimeLocalTimeZone", "identifier", "endTimeLocal", "synopsis",
)

private val ALERT_NUMBERS = listOf(
    "messageTypeCode", "severityCode", "urgencyCode", "certaintyCode",
    "expireTimeUTC", "processTimeUTC", "endTimeUTC", "latitude", "longitude",
)

/**
 * Nullable keys keep whatever element is present, even an object or array; an absent key becomes
 * JsonNull.
 */
private val ALERT_NULLABLES = listOf(
    "effectiveTimeLocalTimeZone", "onsetTimeLocalTimeZone", "ianaTimeZone",
    "disclaimer", "endTimeLocalTimeZone", "displayRank",
)

private val FLOOD_NULLABLES = listOf(
    "floodCrestTimeLocal", "floodCrestTimeLocalTimeZone", "floodEndTimeLocal",
    "floodEndTimeLocalTimeZone", "floodImmediateCause", "floodLocationId",
    "floodLocationName", "floodStartTimeLocal", "floodStartTimeLocalTimeZone",
)

private val FLOOD_STRINGS = listOf(
    "floodImmediateCauseCode", "floodRecordStatus", "floodRecordStatusCode",
    "floodSeverity", "floodSeverityCode",
)

/**
 * The output always has every listed key. The four list keys become JsonNull when the input value
 * is not an array.
 */
internal fun JsonObject.asGoAlert(): JsonObject = JsonObject(buildMap {
    putAll(goStrings(ALERT_STRINGS, ALERT_NUMBERS, ALERT_NULLABLES))
    this["categories"] = goList(this@asGoAlert["categories"]) { c ->
        JsonObject(c.goStrings(listOf("category"), listOf("categoryCode"), emptyList()))
    }
    this["responseTypes"] = goList(this@asGoAlert["responseTypes"]) { c ->
        JsonObject(c.goStrings(listOf("responseType"), listOf("responseTypeCode"), emptyList()))
    }
    // A missing or non-object flood still yields a flood object, with every flood key set to its
    // default.
    val flood = this@asGoAlert["flood"] as? JsonObject ?: JsonObject(emptyMap())
    this["flood"] = flood.asGoFlood()
    this["texts"] = goList(this@asGoAlert["texts"]) { t ->
        JsonObject(t.goStrings(listOf("languageCode", "description", "instruction", "overview"), emptyList(), emptyList()))
    }
    this["polygon"] = goList(this@asGoAlert["polygon"]) { p ->
        JsonObject(p.goStrings(emptyList(), listOf("latitude", "longitude"), emptyList()))
    }
})

private fun JsonObject.asGoFlood(): JsonObject =
    JsonObject(goStrings(FLOOD_STRINGS, emptyList(), FLOOD_NULLABLES))

/**
 * Array items that are not objects pass through unprojected. For example, [{"category":"x"}, 5]
 * becomes [{"category":"x","categoryCode":0}, 5].
 */
private fun goList(element: JsonElement?, project: (JsonObject) -> JsonObject): JsonElement {
    val array = element as? JsonArray ?: return JsonNull
    return JsonArray(array.map { (it as? JsonObject)?.let(project) ?: it })
}

private fun JsonObject.goStrings(
    strings: List<String>,
    numbers: List<String>,
    nullables: List<String>,
): Map<String, JsonElement> = buildMap {
    // JsonNull is itself a JsonPrimitive, hence the takeIf. A present primitive keeps its type, so
    // a number stored under a string key stays a number.
    strings.forEach { this[it] = (this@goStrings[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull } ?: EMPTY_STRING }
    numbers.forEach { this[it] = (this@goStrings[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull } ?: ZERO }
    nullables.forEach { this[it] = this@goStrings[it] ?: JsonNull }
}

/** Fills the [FILLED_FROM_HEADLINE] fields of [this] alert that are unset from its [headline],
 * merging nested objects field by field. */
internal fun JsonObject.filledFrom(headline: JsonObject): JsonObject = fill(this, headline, FILLED_FROM_HEADLINE)

/**
 * A null keys set merges every headline key. Base entries absent from the headline are kept as
 * they are because of putAll.
 */
private fun fill(base: JsonObject, headline: JsonObject, keys: Set<String>?): JsonObject = JsonObject(buildMap {
    putAll(base)
    headline.forEach { (key, value) ->
        if (keys != null && key !in keys) return@forEach
        val current = base[key]
        // If base severity is "" and the headline has "Moderate", the headline wins. If both
        // latitudes are 0, the base is kept. An empty base object counts as unset, so a non-empty
        // headline object replaces it.
        val winner = when {
            current is JsonObject && value is JsonObject && current.isNotEmpty() -> fill(current, value, null)
            current != null && (!current.isUnset() || value.isUnset()) -> current
            else -> value
        }
        put(key, winner)
    }
})

/**
 * Non-string primitives count as unset only when their content is exactly "0" or "0.0". So 0 is
 * unset, while 0.5 and false are not.
 */
private fun JsonElement?.isUnset(): Boolean = when (this) {
    null, JsonNull -> true
    is JsonPrimitive -> if (isString) content.isEmpty() else content == "0" || content == "0.0"
    is JsonArray -> isEmpty()
    is JsonObject -> isEmpty()
}

/**
 * Null when the key is absent, is not a primitive, or its content does not parse as an Int.
 */
internal fun JsonObject.displayRank(): Int? = (this["displayRank"] as? JsonPrimitive)?.intOrNull

/**
 * Returns "" when detailKey is absent or is not a JSON string.
 */
internal fun JsonObject.detailKey(): String = stringValue("detailKey")

// Orders by display rank when both alerts have one, else latest issue time first; when either
// time doesn't parse, the raw issue time strings are compared instead.
internal fun alertHeadlineComesBefore(a: JsonObject, b: JsonObject): Boolean {
    val rankA = a.displayRank()
    val rankB = b.displayRank()
    // A rank on only one of the two alerts is ignored, and issue time decides.
    if (rankA != null && rankB != null) return rankA < rankB
    val issueA = runCatching { Instant.parse(a.stringValue("issueTimeLocal")) }.getOrNull()
    val issueB = runCatching { Instant.parse(b.stringValue("issueTimeLocal")) }.getOrNull()
    return if (issueA != null && issueB != null) {
        issueA > issueB
    } else {
        // Fallback ordering puts the lexicographically greater string first. An alert without a
        // string issue time compares as "" and so sorts last.
        a.stringValue("issueTimeLocal") > b.stringValue("issueTimeLocal")
    }
}

/**
 * The predicate is asked in both directions, so a pair where neither comes first ties. sortedWith
 * is stable, so tied alerts keep their input order.
 */
internal fun List<JsonObject>.sortedByAlertHeadlineOrder(): List<JsonObject> =
    sortedWith { a, b ->
        when {
            alertHeadlineComesBefore(a, b) -> -1
            alertHeadlineComesBefore(b, a) -> 1
            else -> 0
        }
    }

/**
 * Only JSON strings count: a number under the key yields "" rather than its text.
 */
private fun JsonObject.stringValue(key: String): String = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content.orEmpty()

/**
 * Builds the alert-details entry for [detail], colored by its product identifier, phenomena and
 * significance, with unset fields filled from [headline] when one is given.
 */
internal fun buildAlertDetailsEntry(
    detail: JsonObject,
    headline: JsonObject?,
    displayRank: Int?,
    colors: NWSAlertColorConfig,
): AlertDetailsViewData {
    // Colors come from the detail alone, before headline filling, so a field missing from the
    // detail is passed as "".
    val treatment = colors.colorsFor(
        detail.stringValue("productIdentifier").uppercase(),
        detail.stringValue("phenomena").uppercase(),
        detail.stringValue("significance").uppercase(),
    )
    // Detail values always win; the headline only supplies fields the detail leaves unset.
    val source = headline?.let { detail.filledFrom(it) } ?: detail

    // The key comes from the raw detail. The payload wraps the reshaped alert under "alertDetail".
    return AlertDetailsViewData(
        treatment.bgColor,
        treatment.bdyColor,
        treatment.bdyBorderColor,
        detail.detailKey(),
        displayRank,
        JsonObject(buildMap { put("alertDetail", source.asGoAlert()) }),
    )
}
