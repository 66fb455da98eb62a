/*
 * Pairs an hour's start time with its suitability category and numeric score.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

data class SuggestedTimeHourRating(
    val hourStartEpochMillis: Long,
    val rating: SuggestedTimeSuitability,
    val score: Float,
)
