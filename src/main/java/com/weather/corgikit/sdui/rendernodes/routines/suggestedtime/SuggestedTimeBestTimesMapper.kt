/*
 * Turns best-times view data into SuggestedTimeData. It parses the window's ISO timestamps, then
 * rates each window entry by clamping its score to 0..1 and bucketing it against thresholds taken
 * from the data or the defaults. Entries in the same hour are merged, and the ratings are sorted
 * by time. It returns null when best times are absent, the start can't be parsed, or no rating
 * survives.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.viewdata.BestTimeInstance
import com.weather.corgikit.sdui.viewdata.BestTimesInstanceData
import java.time.OffsetDateTime
import kotlinx.collections.immutable.toImmutableList

object SuggestedTimeBestTimesMapper {
    private const val MILLIS_PER_HOUR = 3_600_000L

    const val DEFAULT_YELLOW_THRESHOLD = 0.55f
    const val DEFAULT_GREEN_THRESHOLD = 0.75f

    /**
     * Green is checked first, so with the defaults 0.6 is below 0.75 but at least 0.55, which
     * gives Fair.
     */
    fun bucketForScore(
        score: Float,
        yellowThreshold: Float = DEFAULT_YELLOW_THRESHOLD,
        greenThreshold: Float = DEFAULT_GREEN_THRESHOLD,
    ): SuggestedTimeSuitability = when {
        score >= greenThreshold -> SuggestedTimeSuitability.Good
        score >= yellowThreshold -> SuggestedTimeSuitability.Fair
        else -> SuggestedTimeSuitability.Poor
    }

    private fun parseEpochMillis(iso: String?): Long? {
        if (iso == null) return null
        // Strings without an offset, or otherwise malformed, yield null instead of throwing.
        return runCatching { OffsetDateTime.parse(iso).toInstant().toEpochMilli() }.getOrNull()
    }

    private fun BestTimeInstance.toRating(
        yellowThreshold: Float,
        greenThreshold: Float,
    ): SuggestedTimeHourRating? {
        val epoch = parseEpochMillis(hour) ?: return null
        val rawScore = score ?: return null
        // A raw score of 1.3 becomes 1.0, which rates as Good.
        val clamped = rawScore.toFloat().coerceIn(0f, 1f)
        return SuggestedTimeHourRating(
            hourStartEpochMillis = epoch,
            rating = bucketForScore(clamped, yellowThreshold, greenThreshold),
            score = clamped,
        )
    }

    fun toDomain(data: BestTimesInstanceData): SuggestedTimeData? {
        val bestTimes = data.bestTimes ?: return null
        val startMillis = parseEpochMillis(bestTimes.start) ?: return null
        // An end that is missing, unparsable or not after the start collapses to the start, giving
        // a zero-length window.
        val endMillis = parseEpochMillis(bestTimes.end)?.takeIf { it > startMillis } ?: startMillis
        val yellowThreshold = data.favorabilityYellowThreshold?.toFloat() ?: DEFAULT_YELLOW_THRESHOLD
        val greenThreshold = data.favorabilityGreenThreshold?.toFloat() ?: DEFAULT_GREEN_THRESHOLD
        val windowRaw = data.window ?: emptyList()
        val flatRatings = windowRaw.mapNotNull { it?.toRating(yellowThreshold, greenThreshold) }
        // Entries in one epoch hour keep only the first in window order, restamped to the hour
        // start, so 10:30Z becomes 10:00Z.
        val ratings = flatRatings
            .groupBy { it.hourStartEpochMillis - (it.hourStartEpochMillis % MILLIS_PER_HOUR) }
            .map { (bucketStart, group) ->
                val first = group.first()
                first.copy(hourStartEpochMillis = bucketStart)
            }
            .sortedBy { it.hourStartEpochMillis }
            .toImmutableList()
        // The result is null even when the window is valid, if every entry was dropped.
        if (ratings.isEmpty()) return null
        return SuggestedTimeData(
            suggestedWindow = SuggestedTimeWindow.fromStartEnd(startMillis, endMillis),
            hourlyRatings = ratings,
            recommend = data.recommend,
        )
    }
}
