package com.weather.corgikit.network.tropical

import com.weather.corgikit.maps.TropicalTimesSource
import com.weather.corgikit.maps.TropicalZonedTime
import com.weather.util.Result

/**
 * Repository for fetching tropical storm times.
 */
interface TropicalTimesRepository {
    /**
     * Fetches available times for a tropical storm.
     *
     * @param stormId The storm identifier
     * @param source The data source
     * @return Result containing list of available times or an error
     */
    suspend fun fetchTimes(
        stormId: String,
        source: TropicalTimesSource,
    ): Result<List<TropicalZonedTime>, Throwable>
}

/**
 * Extracts all zoned times from a [TropicalTrackResponse].
 *
 * Aggregates tracks from all advisoryinfo entries and returns the zoned times.
 *
 * @return List of [TropicalZonedTime] values in API order.
 */
fun TropicalTrackResponse.toZonedTimes(): List<TropicalZonedTime> {
    // A null advisoryinfo, or a null tracks in any entry, contributes nothing. The result may be
    // empty but is never null.
    val advisories = advisoryinfo.orEmpty()
    return advisories.flatMap { it.tracks.orEmpty() }
        .map { TropicalZonedTime(it.advDtTm, it.advDtTmTzCd, it.advDtTmTzAbbrv) }
}

/**
 * Extracts all zoned times from a [TropicalProjectedPathResponse].
 *
 * Aggregates projected positions from all advisoryinfo entries and returns the zoned times.
 *
 * @return List of [TropicalZonedTime] values in API order.
 */
fun TropicalProjectedPathResponse.toZonedTimes(): List<TropicalZonedTime> {
    val advisories = advisoryinfo.orEmpty()
    // Positions are concatenated in advisory order and duplicates are kept, so advisories holding
    // 2 and 3 positions give 5 times. Null fields pass through unchanged.
    return advisories.flatMap { it.projectedpath.orEmpty() }
        .map { TropicalZonedTime(it.fcstDtTm, it.fcstDtTmTzCd, it.fcstDtTmTzAbbrv) }
}
