package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import kotlinx.collections.immutable.ImmutableList

/**
 * Data for interpreting the Suggested Time of Day response.
 *
 * @property suggestedWindow The advised window bounds.
 * @property hourlyRatings Hourly ratings, ordered by hour start.
 * @property recommend Recommendation flag.
 */
data class SuggestedTimeData(
    val suggestedWindow: SuggestedTimeWindow,
    val hourlyRatings: ImmutableList<SuggestedTimeHourRating>,
    val recommend: Boolean? = null,
) {
    /**
     * Start of the latest hour at or before now, relying on ascending order; falls back to the
     * first hour if now precedes all, null only when empty.
     */
    fun nowHourStartEpochMillis(nowEpochMillis: Long): Long? =
        hourlyRatings.lastOrNull { it.hourStartEpochMillis <= nowEpochMillis }?.hourStartEpochMillis
            ?: hourlyRatings.firstOrNull()?.hourStartEpochMillis

    /**
     * The hour containing now is not past; an empty list gives false.
     */
    fun isPast(rating: SuggestedTimeHourRating, nowEpochMillis: Long): Boolean =
        nowHourStartEpochMillis(nowEpochMillis)?.let { rating.hourStartEpochMillis < it } ?: false
}
