/*
 * Flattens an ad event JSON object into a map of strings, booleans and ints, read from the event
 * itself, its "adInfoObj", and the "prebid", "amazon" and "ias" objects nested in "logPayload".
 * Missing or non-object sections are replaced by empty objects through obj, so lookups in them
 * yield nothing instead of failing. Optional fields are only added when present, while a few
 * fields are always written with defaults. Console errors are passed through
 * consoleErrorsAttribute, which caps each message and the total serialized length.
 */
package com.weather.helios.mobile.monitoring.common

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The total limit is measured on the serialized JSON array, including quotes and commas. The
 * per-message limit includes the appended ellipsis.
 */
private const val MAX_CONSOLE_ERRORS_LENGTH = 4000
private const val MAX_CONSOLE_ERROR_LENGTH = 300

fun JsonObject.adMetricAttributes(): Map<String, Any> {
    val event = this
    return buildMap {
        val adInfo = event.obj("adInfoObj")
        val logPayload = event.obj("logPayload")
        val prebid = logPayload.obj("prebid")
        val amazon = logPayload.obj("amazon")
        val ias = logPayload.obj("ias")

        // Blank messages are dropped. The event's "errorMessage" is stored under the key
        // "message", and its "message" is stored under adMetricEventMessage.
        event.string("errorMessage")?.takeIf { it.isNotBlank() }?.let { put(AdMetricAttributeKeys.ERROR_MESSAGE, it) }
        event.string("message")?.takeIf { it.isNotBlank() }?.let { put(AdMetricAttributeKeys.EVENT_MESSAGE, it) }
        event.string("errorCode")?.let { put("errorCode", it) }
        logPayload.string("networkErrorURL")?.let { put(AdMetricAttributeKeys.REQUEST_ERROR_URL, it) }
        logPayload.string("networkErrorCode")?.let { put(AdMetricAttributeKeys.REQUEST_ERROR_CODE, it) }
        (event["errorNetworkRequests"] as? JsonArray)?.takeIf { it.isNotEmpty() }?.let {
            put(AdMetricAttributeKeys.ERROR_NETWORK_REQUESTS, it.toString())
        }

        adInfo.string("lineItemId")?.takeIf { it.isNotEmpty() }?.let { put("lineItem", it) }
        adInfo.string("creativeId")?.takeIf { it.isNotEmpty() }?.let { put("creativeId", it) }
        adInfo.boolean("isBackfill")?.let { put(AdMetricAttributeKeys.IS_BACKFILL, it) }

        // These two keys are always present, as "{}" when the section is missing, because obj
        // substitutes an empty object.
        put(AdMetricAttributeKeys.PREBID_INFO, prebid.toString())
        put(AdMetricAttributeKeys.AMAZON_INFO, amazon.toString())
        (event["consoleErrors"] as? JsonArray)?.let { consoleErrorsAttribute(it) }?.let {
            put(AdMetricAttributeKeys.CONSOLE_ERRORS, it)
        }
        logPayload.string("adomain")?.let { put(AdMetricAttributeKeys.ADOMAIN, it) }
        logPayload.string("bidPrice")?.let { put("bidPrice", it) }
        // orEmpty turns a missing bidder into "", so it is neither stored nor matched by the
        // Amazon or Prebid branches below.
        val winningBidder = logPayload.string("winningBidder").orEmpty()
        if (winningBidder.isNotEmpty()) put("winningBidder", winningBidder)
        logPayload.string("winningBidBidder")?.let { put("winningBidBidder", it) }
        // isIBV and hasMraid default to false, so both keys are always present.
        put(AdMetricAttributeKeys.IS_IBV, logPayload.boolean("ibv") ?: false)
        (event["ibvError"] as? JsonObject)?.let { put(AdMetricAttributeKeys.IBV_ERROR, it.toString()) }
        put(AdMetricAttributeKeys.HAS_MRAID, logPayload.boolean("hasMraid") ?: false)

        if (winningBidder == "Amazon") {
            // For an Amazon win, this put replaces any winningBidBidder value stored earlier, and
            // it writes "" when hashBidderId is missing.
            put("winningBidBidder", amazon.string("hashBidderId").orEmpty())
            amazon.string("size")?.let { put(AdMetricAttributeKeys.BIDDER_AD_SIZE, it) }
            amazon.string("crid")?.let { put(AdMetricAttributeKeys.AMAZON_CRID, it) }
        } else if (winningBidder == "Prebid") {
            prebid.string("crid")?.let { put(AdMetricAttributeKeys.PREBID_CRID, it) }
            prebid.string("size")?.let { put(AdMetricAttributeKeys.BIDDER_AD_SIZE, it) }
        }

        // A value of -1 marks a missing IAS metric, so all four IAS keys are always present.
        put(AdMetricAttributeKeys.IAS_PIV, ias.number("piv")?.toInt() ?: -1)
        put(AdMetricAttributeKeys.IAS_OBST, ias.number("obst")?.toInt() ?: -1)
        put(AdMetricAttributeKeys.IAS_PING_TIME, ias.number("pingTime")?.toInt() ?: -1)
        put(AdMetricAttributeKeys.IAS_TIME, ias.number("time")?.toInt() ?: -1)

        // A JSON array is stored as its JSON text, and a string is stored as its content. Numbers,
        // booleans and null are not recorded.
        when (val cat = logPayload["cat"]) {
            is JsonArray -> put(AdMetricAttributeKeys.CAT, cat.toString())
            is JsonPrimitive -> cat.takeIf { it.isString }?.content?.let { put(AdMetricAttributeKeys.CAT, it) }
            else -> Unit
        }
        logPayload.number("mtype")?.let { put(AdMetricAttributeKeys.MTYPE, it.toInt()) }
        (logPayload["ext"] as? JsonObject)?.let { put(AdMetricAttributeKeys.BID_EXT, it.toString()) }
    }
}

/**
 * Truncates each error and keeps the newest ones, from the end, until the JSON array
 * would exceed the total length limit.
 */
fun consoleErrorsAttribute(errors: JsonArray): String? {
    // Non-string elements are kept as their JSON text. A message longer than 300 characters
    // becomes its first 299 characters plus "…", so a 500-character error ends up 300 characters
    // long.
    val messages = errors.map { element ->
        ((element as? JsonPrimitive)?.takeIf { it.isString }?.content ?: element.toString())
            .let { if (it.length > MAX_CONSOLE_ERROR_LENGTH) "${it.take(MAX_CONSOLE_ERROR_LENGTH - 1)}…" else it }
    }
    var result = JsonArray(emptyList())
    // The loop walks from newest to oldest, prepending each message so the original order is kept.
    // It stops at the first message that would push the total past 4000, so every older error is
    // dropped, even a short one.
    for (error in messages.asReversed()) {
        val candidate = JsonArray(listOf<JsonElement>(JsonPrimitive(error)) + result)
        if (candidate.toString().length > MAX_CONSOLE_ERRORS_LENGTH) break
        result = candidate
    }
    // Returns null for an empty input or when not even the newest message fits, so the caller
    // omits the attribute.
    return result.takeIf { it.isNotEmpty() }?.toString()
}

/**
 * A missing key or a non-object value yields an empty object.
 */
private fun JsonObject.obj(key: String): JsonObject = this[key] as? JsonObject ?: JsonObject(emptyMap())
