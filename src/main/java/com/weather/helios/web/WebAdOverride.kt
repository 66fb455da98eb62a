/*
 * Merges a web ad override payload onto the ad configs. `withWebAdOverride` first applies the
 * general-level preload order and web ad timeout through `withWebGeneralOverride`. It then
 * replaces each app slot whose name matches an override with an overridden copy; the other slots
 * pass through unchanged. `withWebOverride` keeps the slot's existing values wherever an override
 * field is null, and it reduces an override ad unit to a suffix relative to the accp ad unit
 * prefix using `stripAdUnitPrefix`.
 */
package com.weather.helios.web

import com.weather.helios.config.Accp
import com.weather.helios.config.AdConfig
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.config.HeliosGeneralConfig
import com.weather.helios.config.HeliosGeneralConfigData
import com.weather.helios.config.Properties
import com.weather.helios.config.WebConfigData

// Number of leading path segments (including the empty one before the leading slash) dropped
// before the remainder of an ad unit is matched against the remainder of the prefix.
private const val TOP_LEVEL_SEGMENTS = 3

/**
 * Direct match: prefix "/123/site/app" and ad unit "/123/site/app/today" give "/today". Fallback:
 * prefix "/123/site/x" and ad unit "/123/other/x/today" share segment "123". Dropping three
 * segments leaves "x" and "x/today", so the result is "/today". Anything else is returned
 * unchanged.
 */
internal fun stripAdUnitPrefix(adUnit: String, prefix: String): String {
    val adSegs = adUnit.split("/")
    val prefixSegs = prefix.split("/")
    // The fallback only applies to absolute ad units whose first path segment matches the prefix's.
    val samePrefix = adUnit.startsWith("/") &&
        adSegs.size > TOP_LEVEL_SEGMENTS && adSegs[1] == prefixSegs.getOrNull(1)
    // An empty prefix never reaches this branch, because `startsWith("")` is true and the first
    // case returns the ad unit whole.
    val stripped = prefixSegs.drop(TOP_LEVEL_SEGMENTS).joinToString("/")
    val strippedFallback = adSegs.drop(TOP_LEVEL_SEGMENTS).joinToString("/")
    return when {
        adUnit.startsWith(prefix) -> adUnit.removePrefix(prefix)
        samePrefix && strippedFallback.startsWith(stripped) -> strippedFallback.removePrefix(stripped)
        else -> adUnit
    }
}

/** Applies web override data on top of the ad configs. */
internal fun AdConfigs.withWebAdOverride(data: WebAdOverrideData): AdConfigs {
    val app = adConfig
    // Overrides with an empty slot name are dropped. If two overrides share a name, `associateBy`
    // keeps the last one.
    val slotOverrides = data.slots.filter { it.slotName.isNotEmpty() }.associateBy { it.slotName }
    val webGeneral = withWebGeneralOverride(data)
    // If there is no app config or no slot matches, only the general override is applied.
    if (app == null || app.adSlot.none { it.name in slotOverrides }) return webGeneral
    // Without accp the prefix is empty, so override ad units are used as given.
    val adUnitPrefix = accp?.adUnitPrefix.orEmpty()
    return webGeneral.copy(adConfig = app.copy(adSlot = app.adSlot.map { slot ->
        val over = slotOverrides[slot.name] ?: return@map slot
        slot.withWebOverride(over, adUnitPrefix)
    }))
}

private fun AdConfigs.withWebGeneralOverride(data: WebAdOverrideData): AdConfigs {
    // When neither general field is set, the same instance is returned with no copying.
    if (data.preloadOrder == null && data.webAdTimeoutMs == null) return this
    // A missing general or web config is created with its defaults so the merged values have
    // somewhere to go.
    val general = heliosGeneralConfig ?: HeliosGeneralConfig()
    val web = general.config.webConfig ?: WebConfigData()
    val merged = web.copy(
        preloadOrder = data.preloadOrder ?: web.preloadOrder,
        adTimeoutMs = data.webAdTimeoutMs ?: web.adTimeoutMs,
    )
    return copy(heliosGeneralConfig = general.copy(config = general.config.copy(webConfig = merged)))
}

/**
 * `renderType` is always forced to "web". `parameters` are joined with `+`, with the override's on
 * the right.
 */
internal fun AdSlot.withWebOverride(override: WebAdSlotOverride, adUnitPrefix: String): AdSlot {
    // A null `properties` becomes an instance with null refresh, position and delay, so the copy
    // below always has a base.
    val propertiesSafe = properties ?: Properties(refreshTime = null, positionType = null, sessionsDelay = null)
    val adUnitSuffix = override.adUnit?.let { stripAdUnitPrefix(it, adUnitPrefix) } ?: this.adUnitSuffix
    return copy(
        adUnitSuffix = adUnitSuffix,
        properties = propertiesSafe.copy(
            divId = override.divId ?: propertiesSafe.divId,
            parameters = propertiesSafe.parameters + override.parameters,
            webPageUrl = override.webPageUrl ?: propertiesSafe.webPageUrl,
            maxHeight = override.maxHeight ?: propertiesSafe.maxHeight,
            gpId = override.gpid ?: propertiesSafe.gpId,
            webPreload = override.webPreload ?: propertiesSafe.webPreload,
            webBidEarly = override.webBidEarly ?: propertiesSafe.webBidEarly,
            webBidEarlyMaxAgeMs = override.webBidEarlyMaxAgeMs ?: propertiesSafe.webBidEarlyMaxAgeMs,
            webRequestOnReveal = override.webRequestOnReveal ?: propertiesSafe.webRequestOnReveal,
            renderType = "web",
        )
    )
}
