/*
 * Builds a flow of flu type breakdown overlays from a static file source, merges it with another
 * overlay flow, and reduces WHO clinical lab rows to the newest one per region before they are
 * mapped to view data. The overlay flow emits a loading state first and then the source's result.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FluTypeBreakdownViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

private const val TAG = "StaticSourceFetch"

const val WHO_CLINICAL_LABS_PATH = "ai-core/WHO_NREVSS_Clinical_Labs_small.json"

internal val META_TAGS = listOf("static")

/**
 * Emits a loading overlay followed by the flu type breakdown loaded from [source],
 * but only when [WeatherDataType.FluTypeBreakdown] is requested.
 */
fun staticOverlayFlow(
    types: Set<WeatherDataType>,
    params: WeatherParams,
    source: StaticFileSource,
    skipCache: Boolean,
): Flow<SunOverlay> = flow {
    // If the flu breakdown was not requested, the flow completes without emitting anything.
    if (WeatherDataType.FluTypeBreakdown !in types) return@flow
    // Loading is emitted before the source call so collectors can show progress while it runs.
    emit(SunOverlay(fluTypeBreakdown = DataState.Loading))
    val state = source.fluTypeBreakdown(params.viewedLocationAdminDistrict, skipCache)
    emit(SunOverlay(fluTypeBreakdown = state))
}

/** Merges the flu breakdown of [flow] into [sun]; returns whichever one is present if the other is null. */
fun combineOverlays(sun: Flow<SunOverlay>?, flow: Flow<SunOverlay>?): Flow<SunOverlay>? =
    if (sun != null && flow != null) combine(sun, flow) { a, b ->
        a.copy(fluTypeBreakdown = b.fluTypeBreakdown ?: a.fluTypeBreakdown)
    } else sun ?: flow

/** Picks the newest WHO row per region by `(year, week)` lexicographic order. */
fun newestPerRegion(
    rows: List<WhoClinicalLabsRow>,
): Map<String, WhoClinicalLabsRow> {
    // The parsed year and week are kept next to the row so they are not parsed again on each
    // comparison.
    data class Row(val key: String, val yearNum: Int, val weekNum: Int, val row: WhoClinicalLabsRow)
    // Rows with no region, or with a year or week that is not numeric after trimming, are dropped.
    return rows.mapNotNull { row ->
        val region = row.region ?: return@mapNotNull null
        val yr = row.year?.trim()?.toIntOrNull() ?: return@mapNotNull null
        val wk = row.week?.trim()?.toIntOrNull() ?: return@mapNotNull null
        /**
         * Year is compared first, so a row for year 2024, week 1 beats one for year 2023, week 52.
         */
        Row(region, yr, wk, row)
    }
        .groupBy { it.key }
        .mapValues { (_, group) ->
            group.maxWith(compareBy({ it.yearNum }, { it.weekNum })).row
        }
}

/**
 * Arguments are passed by position, so they must follow the order of the view data constructor.
 */
internal fun WhoClinicalLabsRow.toViewData(): FluTypeBreakdownViewData =
    FluTypeBreakdownViewData(
        regionType,
        region,
        year,
        week,
        totalSpecimens,
        totalA,
        totalB,
        percentPositive,
        percentA,
        percentB,
    )
