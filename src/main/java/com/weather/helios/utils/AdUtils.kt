/*
 * Small helpers the ad code shares: ad-response attributes for traces, slot-name numbers, the
 * page-key and interstitial exclusion checks, the severe-alert check of the marquee slots, the
 * day-of-week ad unit suffix, random ids and a throttle.
 */
package com.weather.helios.utils

import com.weather.helios.ads.HeliosResponseInfo
import com.weather.helios.core.HeliosCoreService
import java.util.Calendar
import java.util.Locale
import java.util.UUID

object AdUtils {

    /** A fresh random id on every read; ad targeting sends it as "ord", a cache buster. */
    val randomString: String
        get() = UUID.randomUUID().toString().replace("-", "")

    /**
     * Trace attributes of an ad response: its response id, the mediation adapter that filled it,
     * and the creative and line item ids of its extras. A null response gives no attributes.
     */
    fun getResponseInfoAttributes(responseInfo: HeliosResponseInfo?): Map<String, String> {
        if (responseInfo == null) return emptyMap()
        val attributes = mutableMapOf<String, String>()
        responseInfo.responseId?.let { attributes["responseId"] = it }
        responseInfo.mediationAdapterClassName?.let { attributes["mediationAdapter"] = it }
        responseInfo.responseExtras.getString("creative_id")?.let { attributes["creativeId"] = it }
        responseInfo.responseExtras.getString("line_item_id")?.let { attributes["lineItem"] = it }
        return attributes
    }

    /**
     * The number a slot name ends with, e.g. 3 for "weather.daily3", or [default] when the name
     * does not end with digits (or they do not fit an Int).
     */
    fun extractLastNumbers(slotName: String, default: Int): Int =
        Regex("(\\d+)$").find(slotName)?.groupValues?.get(1)?.toIntOrNull() ?: default

    /**
     * [value] without the characters that have a meaning in a regular expression, so the result
     * can be used as a literal pattern.
     */
    fun stripRegexpChars(value: String): String = value.replace(Regex("[\\\\^$.|?*+()\\[\\]{}]"), "")

    /**
     * True when [pageKey] is one of the page keys the interstitial config excludes, or lies below
     * one of them (e.g. "weather/today/hourly" under "weather/today"). A null key or list excludes
     * nothing.
     */
    fun isInterstitialExcluded(pageKey: String?, pageKeyExcluded: List<String>?): Boolean {
        if (pageKey.isNullOrEmpty() || pageKeyExcluded.isNullOrEmpty()) return false
        return pageKeyExcluded.any { excluded ->
            excluded.isNotEmpty() && (pageKey == excluded || pageKey.startsWith("$excluded/"))
        }
    }

    /**
     * Whether an ad may be requested for [slotName]: not when the registered-user config of the
     * ad configs disables the slot for the current user.
     */
    suspend fun isAdRequestAllowed(slotName: String, heliosCoreService: HeliosCoreService): Boolean =
        !heliosCoreService.shouldSuppressAdForRegisteredUser(slotName)

    /**
     * True when one of [alerts] has both a phenomenon in [phenomenaCodes] and a significance in
     * [significanceCodes] (the marquee config's codes). With no alerts or no codes, false.
     */
    fun <T> isSevereWeatherAlertActive(
        alerts: List<T>?,
        phenomenaCodes: List<String>?,
        significanceCodes: List<String>?,
        phenomena: (T) -> String?,
        significance: (T) -> String?,
    ): Boolean {
        if (alerts.isNullOrEmpty() || phenomenaCodes.isNullOrEmpty() || significanceCodes.isNullOrEmpty()) return false
        return alerts.any { alert ->
            phenomena(alert) in phenomenaCodes && significance(alert) in significanceCodes
        }
    }

    /**
     * The ad unit suffix that replaces "%%DayofWeek%%": the lower-case English name of the day
     * [dayOfWeek] days after today (0 is today), e.g. "monday".
     */
    fun getDailySuffix(dayOfWeek: Int, adTargeting: Map<String, String?>?): String {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, dayOfWeek) }
        return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US).orEmpty().lowercase(Locale.US)
    }

    /**
     * Wraps [action] so that it runs at most once per [waitMillis]: a call within [waitMillis] of
     * the last run is dropped.
     */
    fun <T> throttle(waitMillis: Long, action: (T) -> Unit): (T) -> Unit {
        var lastRun = 0L
        return { value ->
            val now = System.currentTimeMillis()
            if (now - lastRun >= waitMillis) {
                lastRun = now
                action(value)
            }
        }
    }
}
