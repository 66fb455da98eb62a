/*
 * Extension helpers that read feature flags from a FeatureProvider as reactive flows or as
 * one-shot values. Each flow variant maps feature(key) to one field or check and applies
 * distinctUntilChanged, so collectors are notified only when that derived value changes, not on
 * every upstream emission. Each one-shot "Now" variant goes through featureNow, which takes the
 * first resolved feature or falls back to the registered default. The boarding-pass URL check
 * lives in one function that both its one-shot use and travelBoardingPassScanBaseUrl share, and
 * the calendar-import flag works the same way.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.NotificationDefinition
import com.weather.corgikit.features.config.NotificationsConfig
import com.weather.corgikit.features.config.RadarConfigPayload
import com.weather.corgikit.features.config.TravelRevampConfig
import com.weather.corgikit.maps.config.RadarConfiguration
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.time.Duration.Companion.milliseconds

/**
 * Upper bound, in milliseconds, that featureNow waits for a first emission; after 2,000 ms without
 * one it returns the default rather than suspending further.
 */
private const val FEATURE_NOW_TIMEOUT_MS = 2_000L

/**
 * Parse-and-gate combinator for a "scan my boarding pass" URL.
 *
 * Returns the base URL only when `isOn == true`,
 * [TravelRevampConfig.boardingPassScanEnabled] is `true`, and
 * [TravelRevampConfig.boardingPassScanBaseUrl] is a parseable `https` URL.
 * Otherwise returns `null`.
 *
 * The returned URL string is normalized to end in a trailing `/`.
 */
fun ResolvedFeature<TravelRevampConfig>.boardingPassScanBaseUrl(): String? {
    // Both gates are checked before any parsing, so a disabled feature yields null even when its
    // configured URL is valid.
    if (!isOn || !config.boardingPassScanEnabled) return null
    // Trimming lets surrounding whitespace still parse. An unparseable value, a non-https scheme
    // such as http, or a null config value each end the chain in null and return null from the
    // function. The surviving value is OkHttp's canonical string, not the raw config text.
    val raw = config.boardingPassScanBaseUrl
        ?.trim()
        ?.toHttpUrlOrNull()
        ?.takeIf { it.isHttps }
        ?.toString()
        ?: return null
    // Appends a slash only when one is missing, so the result always ends in exactly one added or
    // existing "/". A base of https plus host plus "/scan" becomes ".../scan/", while a host-only
    // URL already renders with a root "/" and stays unchanged.
    return if (raw.endsWith("/")) raw else "$raw/"
}

/**
 * One-shot convenience wrapper: awaits the first emission of [key] with a 2s
 * timeout, falling back to the registered default if nothing arrives.
 */
suspend fun <C> FeatureProvider.featureNow(key: FeatureKey<C>): ResolvedFeature<C> =
    withTimeoutOrNull(FEATURE_NOW_TIMEOUT_MS.milliseconds) {
        // firstOrNull yields null if the flow completes without emitting, and withTimeoutOrNull
        // yields null and cancels collection on timeout. Both cases fall through to
        // ResolvedFeature.default(key).
        feature(key).firstOrNull()
    } ?: ResolvedFeature.default(key)

/**
 * True only when both the master kill-switch ([ResolvedFeature.isOn]) and the
 * dedicated [TravelRevampConfig.calendarImportEnabled] flag are on.
 */
fun ResolvedFeature<TravelRevampConfig>.isCalendarImportOn(): Boolean =
    isOn && config.calendarImportEnabled

/** Reactive "is this feature's kill-switch active" signal, distinct-until-changed. */
fun <C> FeatureProvider.isOn(key: FeatureKey<C>): Flow<Boolean> =
    feature(key).map { it.isOn }.distinctUntilChanged()

/**
 * Reactive single-flag for the Travel Revamp calendar import. ANDs
 * [ResolvedFeature.isOn] with [TravelRevampConfig.calendarImportEnabled],
 * distinct-until-changed.
 */
fun FeatureProvider.isTravelCalendarImportEnabled(): Flow<Boolean> =
    feature(TravelRevampFeatureKey).map { it.isCalendarImportOn() }.distinctUntilChanged()

/**
 * Reactive single-flag: "is the per-leg delay chip allowed to render hours
 * (e.g. `+2h 30m`) instead of total minutes (e.g. `+150m`)".
 */
fun FeatureProvider.isTravelDelayHoursFormatEnabled(): Flow<Boolean> =
    feature(TravelRevampFeatureKey).map { it.config.delayHoursFormatEnabled }.distinctUntilChanged()

/**
 * Reactive stream of the notification-template catalog from
 * [NotificationsFeatureKey], distinct-until-changed.
 */
fun FeatureProvider.notifications(): Flow<Map<String, NotificationDefinition>> =
    feature(NotificationsFeatureKey)
        .map { it.config.notifications }
        .distinctUntilChanged()

/**
 * One-shot read of the current [NotificationsFeatureKey] notification-template
 * catalog. Inherits [featureNow]'s 2s-timeout + default-fallback contract.
 */
suspend fun FeatureProvider.notificationsNow(): Map<String, NotificationDefinition> =
    featureNow(NotificationsFeatureKey).config.notifications

/**
 * Reactive stream of the resolved SDK [RadarConfiguration] derived from the
 * [RadarConfigFeatureKey] flag.
 *
 * Distinct-until-changed on the [RadarConfigPayload] before mapping it to its
 * configuration.
 */
fun FeatureProvider.radarConfiguration(): Flow<RadarConfiguration> =
    feature(RadarConfigFeatureKey)
        .map { it.config }
        .distinctUntilChanged()
        .map { it.configuration }

/**
 * One-shot read of the current [RadarConfigFeatureKey] resolved SDK configuration.
 * Inherits [featureNow]'s 2s-timeout + default-fallback contract.
 */
suspend fun FeatureProvider.radarConfigurationNow(): RadarConfiguration =
    featureNow(RadarConfigFeatureKey).config.configuration

/**
 * Reactive stream of the resolved "scan my boarding pass" base URL from the
 * [TravelRevampFeatureKey] ResolvedFeature. Emits a non-null String only when
 * the flag is on AND the configured value parses to a valid `https` URL;
 * otherwise emits `null`.
 *
 * Distinct-until-changed.
 */
fun FeatureProvider.travelBoardingPassScanBaseUrl(): Flow<String?> =
    feature(TravelRevampFeatureKey).map { it.boardingPassScanBaseUrl() }.distinctUntilChanged()
