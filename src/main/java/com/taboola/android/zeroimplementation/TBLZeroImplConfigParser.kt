/*
 * Turns one feature block of a features JSON object into a TBLZeroImplFeatureConfig, or returns
 * null when the block is absent or its required fields are missing. parseFromFeaturesRoot reads
 * the four required strings, then hands the triggers array to parseTriggers, which passes each
 * entry through parseTrigger and parsePageEvent, and then converts the cooldown and debounce
 * numbers to milliseconds. Rejected required fields and triggers go through reportFailure, which
 * logs a warning and sends a Kusto report through the injected network manager. An absent block,
 * or an invalid cooldown or debounce, gives null with no report.
 */
package com.taboola.android.zeroimplementation

import androidx.annotation.Keep

import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLZeroImplementationKustoReport
import com.taboola.android.utils.TBLLogger
import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialTrigger

import org.json.JSONArray
import org.json.JSONObject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Keep
class TBLZeroImplConfigParser(
    private val networkManager: TBLNetworkManager,
) {
    /**
     * featureKey names the block to read and also prefixes every log and report message;
     * triggersRequired only decides whether a missing or empty triggers array is reported, and the
     * config is still returned with an empty trigger list either way.
     */
    fun parseFromFeaturesRoot(
        featuresRoot: JSONObject,
        featureKey: String,
        triggersRequired: Boolean = false,
    ): TBLZeroImplFeatureConfig? {
        // optJSONObject yields null both for an absent key and for a non-object value, and both
        // are treated as an unconfigured feature with only a debug log.
        val block = featuresRoot.optJSONObject(featureKey)
        if (block == null) {
            TBLLogger.d(TAG, "[ZeroImpl] no $featureKey entry")
            return null
        }

        val placementName = block.optString(PLACEMENT_NAME_KEY, "").trim()
        val mode = block.optString(MODE_KEY, "").trim()
        val pageType = block.optString(PAGE_TYPE_KEY, "").trim()
        val pageUrl = block.optString(PAGE_URL_KEY, "").trim()

        // Values are trimmed first, so a whitespace-only field counts as missing; one missing
        // field rejects the whole block, and the message lists all four values.
        if (placementName.isEmpty() || mode.isEmpty() || pageType.isEmpty() || pageUrl.isEmpty()) {
            reportFailure(
                featureKey,
                "missing required field(s): placement = $placementName, " +
                    "$MODE_KEY = $mode, $PAGE_TYPE_KEY = $pageType, $PAGE_URL_KEY = $pageUrl",
            )
            return null
        }

        val triggers = parseTriggers(featureKey, triggersRequired, block.optJSONArray(TRIGGERS_KEY))

        // A blank cseg is stored as null rather than as an empty string.
        val cseg = block.optString(CSEG_KEY, "").trim().takeIf { it.isNotEmpty() }
        val cooldownMs = parseCooldownMs(block)
        val debounceMs = parseDebounceMs(block)

        TBLLogger.d(
            TAG,
            "[ZeroImpl] $featureKey feature config resolved " +
                "(cooldownMs=$cooldownMs, debounceMs=$debounceMs, triggers=${triggers.size})",
        )
        return TBLZeroImplFeatureConfig(
            placementName = placementName,
            mode = mode,
            pageType = pageType,
            pageUrl = pageUrl,
            cseg = cseg,
            cooldownMs = cooldownMs,
            debounceMs = debounceMs,
            triggers = triggers,
        )
    }

    private fun parseTriggers(
        featureKey: String,
        triggersRequired: Boolean,
        triggersArray: JSONArray?,
    ): List<TBLInterstitialTrigger> {
        // The required check runs only when the array is absent or has length zero.
        if (triggersArray == null || triggersArray.length() == 0) {
            if (triggersRequired) {
                reportFailure(featureKey, ERROR_TRIGGERS_LIST_EMPTY)
            }
            return emptyList()
        }

        val triggers = ArrayList<TBLInterstitialTrigger>(triggersArray.length())
        for (i in 0 until triggersArray.length()) {
            val entry = triggersArray.optJSONObject(i)
            // A non-object entry is reported and skipped, and the loop continues, so one bad entry
            // does not drop the triggers after it.
            if (entry == null) {
                reportFailure(featureKey, ERROR_TRIGGER_NOT_JSON_OBJECT)
                continue
            }
            // Triggers that parseTrigger rejects have already been reported there, so they are
            // simply left out here.
            parseTrigger(featureKey, entry)?.let { triggers.add(it) }
        }
        return triggers
    }

    private fun parseCooldownMs(entry: JSONObject): Long? {
        // NaN marks an absent key; zero or negative minutes also give null. Example: 1.5 minutes
        // becomes 90000 ms, and inWholeMilliseconds discards any fraction of a millisecond.
        val minutes = entry.optDouble(COOLDOWN_KEY, Double.NaN)
        if (minutes.isNaN() || minutes <= 0) return null
        return minutes.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }

    private fun parseDebounceMs(entry: JSONObject): Long? {
        val seconds = entry.optDouble(DEBOUNCE_KEY, Double.NaN)
        // Unlike cooldown, zero is accepted here and yields 0 ms; only absent or negative values
        // give null. Example: 0.25 seconds becomes 250 ms.
        if (seconds.isNaN() || seconds < 0) return null
        return seconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    private fun parseTrigger(featureKey: String, json: JSONObject): TBLInterstitialTrigger? {
        // Type matching is exact and case-sensitive after trimming; an empty or unrecognised type
        // is reported with its value in quotes.
        return when (val type = json.optString(TYPE_KEY, "").trim()) {
            "onBackToForeground" -> TBLInterstitialTrigger.BackToForeground
            "onPageEvent" -> parsePageEvent(featureKey, json)
            else -> {
                reportFailure(featureKey, "$ERROR_UNKNOWN_TYPE_PREFIX'$type'")
                null
            }
        }
    }

    private fun parsePageEvent(featureKey: String, json: JSONObject): TBLInterstitialTrigger.PageEvent? {
        val eventTypeRaw = json.optString(EVENT_TYPE_KEY, "").trim()
        val eventType =
            when (eventTypeRaw) {
                EVENT_TYPE_CREATED -> TBLInterstitialTrigger.PageEventType.CREATED
                EVENT_TYPE_DESTROYED -> TBLInterstitialTrigger.PageEventType.DESTROYED
                EVENT_TYPE_BOTH -> TBLInterstitialTrigger.PageEventType.BOTH
                else -> {
                    reportFailure(featureKey, "$ERROR_INVALID_EVENT_TYPE_PREFIX'$eventTypeRaw'")
                    // This return leaves parsePageEvent itself, not just the when branch, so
                    // numberOfEvents is never read for a bad event type.
                    return null
                }
            }

        // An absent numberOfEvents defaults to 0, which then fails the positive check below.
        val numberOfEvents = json.optInt(NUMBER_OF_EVENTS_KEY, 0)
        if (numberOfEvents <= 0) {
            reportFailure(featureKey, ERROR_NUMBER_OF_EVENTS)
            return null
        }

        return TBLInterstitialTrigger.PageEvent(
            eventType,
            numberOfEvents,
        )
    }

    /**
     * Each failure goes to two places: a warning log and a Kusto event that carry the same
     * featureKey and reason.
     */
    private fun reportFailure(featureKey: String, reason: String) {
        TBLLogger.w(
            TAG,
            "[ZeroImpl] $featureKey: $reason, skipping",
        )
        networkManager.kustoHandler.sendEventToKusto(
            TBLZeroImplementationKustoReport(
                "$featureKey failed with error - $reason",
            ),
            null,
        )
    }

    private companion object {
        val TAG: String = TBLZeroImplConfigParser::class.java.simpleName

        const val PLACEMENT_NAME_KEY = "placementName"

        const val MODE_KEY = "mode"

        const val PAGE_TYPE_KEY = "pageType"

        const val PAGE_URL_KEY = "pageUrl"

        const val CSEG_KEY = "cseg"

        const val TRIGGERS_KEY = "triggers"

        const val TYPE_KEY = "type"

        const val EVENT_TYPE_KEY = "eventType"

        const val NUMBER_OF_EVENTS_KEY = "numberOfEvents"

        /**
         * These three strings are the only eventType values parsePageEvent accepts; any other
         * string is reported and rejected.
         */
        const val EVENT_TYPE_CREATED = "ActOrFra_created"

        const val EVENT_TYPE_DESTROYED = "ActOrFra_destroy"

        const val EVENT_TYPE_BOTH = "ActOrFra_both"

        const val COOLDOWN_KEY = "cooldown"

        const val DEBOUNCE_KEY = "debounce"

        const val ERROR_TRIGGERS_LIST_EMPTY =
            "no valid triggers"

        const val ERROR_TRIGGER_NOT_JSON_OBJECT = "trigger entry is not a JSON object"

        const val ERROR_UNKNOWN_TYPE_PREFIX = "unknown trigger type "

        const val ERROR_NUMBER_OF_EVENTS =
            "missing, non-numeric or non-positive `numberOfEvents` field"

        const val ERROR_INVALID_EVENT_TYPE_PREFIX = "invalid eventType "
    }
}
