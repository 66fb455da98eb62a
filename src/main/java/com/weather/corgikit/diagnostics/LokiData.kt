/*
 * Holds a set of diagnostics settings that Moshi can read and write as JSON, plus per-service
 * endpoint lookups built on the endpoints list. Each lookup property scans that list on every read
 * for the first entry whose key matches a fixed string. All of them except translations return
 * null while isDiagnosticsEnabled is false, so enabling diagnostics switches every other override
 * on at once.
 */
package com.weather.corgikit.diagnostics

import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter fills in the constructor defaults below for any field missing from
 * the JSON, so an empty object yields everything disabled and no endpoints.
 */
@JsonClass(generateAdapter = true)
data class LokiData(
    val isDiagnosticsEnabled: Boolean = false,
    val isLogCollectionEnabled: Boolean = false,
    val isFloatingTerminalEnabled: Boolean = false,
    val isFileLoggingEnabled: Boolean = false,
    val isStrictModeEnabled: Boolean = false,
    val endpoints: List<Endpoint> = listOf(),
    val upsxCookies: UpsxCookies? = null,
    val geoIpMockIp: String? = null,
    val selectedTags: String = "startup, upsx, keys, applicationStates, performance, analytics, fatal",
    val selectedLogLevel: String = "E,W"
) {
    /**
     * First match wins: if endpoints holds two entries keyed "amplitudeExperiments", the earlier
     * one is returned; with diagnostics off the result is null even when an entry exists.
     */
    val amplitudeExperiments: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "amplitudeExperiments" } else null

    val appsflyer: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "appsflyer" } else null

    val article: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "article" } else null

    val dsr: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "dsr" } else null

    val emailCommunications: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "emailCommunications" } else null

    val hightouch: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "hightouch" } else null

    val mParticle: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "mParticle" } else null

    val mew: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "mew" } else null

    val moEngage: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "moEngage" } else null

    val newRelic: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "newRelic" } else null

    /**
     * The key looked up is "sdui", not the property name, so the JSON must use that shorter key.
     */
    val sduiEndpoint: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "sdui" } else null

    val staticAssets: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "staticAssets" } else null

    val sun: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "sun" } else null

    val supportExternalReference: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "supportExternalReference" } else null

    // Unlike the other endpoints, this one is returned even when diagnostics are disabled.
    val translations: Endpoint?
        get() = endpoints.firstOrNull { it.key == "translations" }

    val trust: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "trust" } else null

    /**
     * Returns null both when no entry is keyed "upsx" and when diagnostics are off, so callers
     * cannot tell these cases apart.
     */
    val upsx: Endpoint?
        get() = if (isDiagnosticsEnabled) endpoints.firstOrNull { it.key == "upsx" } else null
}
