/*
 * Provides Weather extension overloads named fetchOf that take one to ten WeatherDataType values
 * as separate arguments. Each overload packs them into a list in argument order and passes that
 * list to Weather.fetch with every other option unchanged. All overloads share the same defaults:
 * null timeoutMillis and callMode, an empty sources map, CachePolicy.Default,
 * SunFreshness.AllowStale and an identity overrides function. resolveRequestTimeout works in
 * Duration, not millis. With no per-call value, a 5-second override for the type and a 30-second
 * default, it yields 5 seconds; with all three absent it yields null.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.weatherkit.Weather.CachePolicy
import com.weather.weatherkit.Weather.CallMode
import com.weather.weatherkit.Weather.SunFreshness
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

/**
 * Single-type form. It wraps type in a one-element list and returns the Flow from Weather.fetch as
 * is, so what the Flow emits and how it fails come from fetch. The overrides lambda is passed
 * along, not applied here, so the WeatherParams it receives are built inside fetch. The default {
 * it } hands them back untouched. timeoutMillis is a Long in milliseconds, unlike the Duration
 * taken by resolveRequestTimeout, so a 2-second Duration arrives here as 2000.
 */
fun Weather.fetchOf(
    type: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

// The per-call timeout wins, then the per-type override, then the default.
fun resolveRequestTimeout(
    perCall: Duration?,
    type: WeatherDataType,
    overrides: Map<WeatherDataType, Duration>,
    default: Duration?,
): Duration? = perCall ?: overrides[type] ?: default

/**
 * Two-type form. The list holds type1 then type2. listOf does not drop repeats, so passing the
 * same type twice gives fetch a two-element list, and fetch decides what a repeat means.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Three-type form. All seven arguments go to fetch by position, not by name. If fetch's parameter
 * order changes, this call and every sibling overload must be changed together, or values land in
 * the wrong slots.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Four-type form, identical apart from arity. A call with four types and a Long after them
 * resolves here with that Long as timeoutMillis. A Long can't match a WeatherDataType parameter,
 * so it can't be taken for a fifth type.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Five-type form. Trailing options keep their defaults unless named or given positionally after
 * type5. A sources map holding keys not in the five listed types is still passed on whole.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Six-type form. It builds a fresh six-element list on each call, so the caller's choice of types
 * is fixed at call time.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    type6: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5, type6),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Seven-type form with the same forwarding; only the list length differs from the smaller
 * overloads.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    type6: WeatherDataType,
    type7: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5, type6, type7),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Eight-type form. Duplicates and argument order both survive into the list handed to fetch.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    type6: WeatherDataType,
    type7: WeatherDataType,
    type8: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5, type6, type7, type8),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Nine-type form, forwarding unchanged options exactly like the other overloads.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    type6: WeatherDataType,
    type7: WeatherDataType,
    type8: WeatherDataType,
    type9: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5, type6, type7, type8, type9),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )

/**
 * Ten-type form, the largest arity offered. Requests for more types have to call fetch with a list
 * directly, since fetch takes the type list as its first argument.
 */
fun Weather.fetchOf(
    type1: WeatherDataType,
    type2: WeatherDataType,
    type3: WeatherDataType,
    type4: WeatherDataType,
    type5: WeatherDataType,
    type6: WeatherDataType,
    type7: WeatherDataType,
    type8: WeatherDataType,
    type9: WeatherDataType,
    type10: WeatherDataType,
    timeoutMillis: Long? = null,
    sources: Map<com.weather.b2c.mobile.flagshipdata.WeatherDataType, com.weather.b2c.mobile.flagshipdata.WeatherSource> = emptyMap(),
    callMode: CallMode? = null,
    cache: CachePolicy = CachePolicy.Default,
    freshness: SunFreshness = SunFreshness.AllowStale,
    overrides: (com.weather.b2c.mobile.flagshipdata.WeatherParams) -> com.weather.b2c.mobile.flagshipdata.WeatherParams = { it }
): Flow<WeatherDataModel> =
    fetch(
        listOf(type1, type2, type3, type4, type5, type6, type7, type8, type9, type10),
        timeoutMillis,
        sources,
        callMode,
        cache,
        freshness,
        overrides,
    )
