package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

/**
 * Condition metadata for the suggested time window: icon code and phrase.
 */
data class SuggestedTimeWindowCondition(
    val iconCode: Int,
    val phrase: String,
)
