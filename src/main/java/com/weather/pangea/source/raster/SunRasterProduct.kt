/*
 * Holds a decoded raster product's maximum zoom, bounds and time series, and turns that series
 * into time sequences whose instants all carry the given validity.
 */
package com.weather.pangea.source.raster

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class SunRasterProduct(
    internal val maxZoom: Int,
    internal val bb: SunRasterGeoBounds,
    private val series: List<SunRasterTime>
) {
    // Times with forecasts are grouped by their run time; times without forecasts form one sequence without a run time.
    internal fun calculateTimeSequences(validity: Validity): List<TimeSequence> {
        val times = mutableListOf<DataTimeInstant>()
        val runTimes = mutableListOf<TimeSequence>()

        series.forEach { time ->
            val forecasts = time.fts
            if (forecasts == null) times.add(DataTimeInstant(Instant.fromEpochSeconds(time.ts), validity))
            else {
                val runTime = Instant.fromEpochSeconds(time.ts)
                // A forecast entry's ts becomes the run time, and its forecast seconds are listed
                // in reverse order.
                runTimes.add(TimeSequence(runTime, forecasts.map { DataTimeInstant(Instant.fromEpochSeconds(it), validity, runTime) }.asReversed()))
            }
        }

        // If any entry has forecasts, the entries without forecasts are dropped from the result.
        return if (runTimes.isEmpty()) {
            times.reverse()
            listOf(TimeSequence(null, times))
        } else {
            // Newest run first: runs at 100 and 200 seconds come out as 200, 100.
            if (runTimes.size > 1) { runTimes.sortByDescending { it.runtime } }
            runTimes
        }
    }
}
