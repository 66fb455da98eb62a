package com.weather.corgikit.features

import com.weather.corgikit.features.config.TravelRevampConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Two seconds; past this, featureNow returns the key's default rather than waiting on a slow
 * source.
 */
private const val FEATURE_NOW_TIMEOUT_MS = 2000L

/**
 * One-shot read of the resolved feature for [key]: the first value of [feature]. Bounded by
 * [FEATURE_NOW_TIMEOUT_MS]; on timeout or when nothing is emitted, the key's default is returned.
 */
public suspend fun <C : Any> FeatureProvider.featureNow(key: FeatureKey<C>): ResolvedFeature<C> =
    withTimeoutOrNull(FEATURE_NOW_TIMEOUT_MS.toDuration(DurationUnit.MILLISECONDS)) {
        // firstOrNull gives null on an empty flow, which leads to ResolvedFeature.default, as a
        // timeout does.
        feature(key).firstOrNull()
    } ?: ResolvedFeature.default(key)

/**
 * Whether the calendar import sub-feature is enabled: the feature must be on and
 * `config.calendarImportEnabled` set.
 */
public fun ResolvedFeature<TravelRevampConfig>.isCalendarImportOn(): Boolean =
    isOn && config.calendarImportEnabled

/**
 * Live on/off state of the feature for [key].
 */
public fun <C : Any> FeatureProvider.isOn(key: FeatureKey<C>): Flow<Boolean> =
    feature(key).map { it.isOn }.distinctUntilChanged()

/**
 * Live "is the travel-revamp calendar import enabled" flag — feature on AND
 * `config.calendarImportEnabled`.
 */
public fun FeatureProvider.isTravelCalendarImportEnabled(): Flow<Boolean> =
    feature(TravelRevampFeatureKey).map {
        // distinctUntilChanged drops repeated results, so collectors see only changes.
        it.isCalendarImportOn()
    }.distinctUntilChanged()

/**
 * Live "delay hours format enabled" flag, read from the travel-revamp config only,
 * independent of the feature's on/off state.
 */
public fun FeatureProvider.isTravelDelayHoursFormatEnabled(): Flow<Boolean> =
    feature(TravelRevampFeatureKey).map {
        // Reads the config even when the feature is off, unlike the calendar import flag.
        it.config.delayHoursFormatEnabled
    }.distinctUntilChanged()
