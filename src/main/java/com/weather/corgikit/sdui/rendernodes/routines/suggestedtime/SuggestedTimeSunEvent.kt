/*
 * Pairs a sunrise or sunset kind with its instant in epoch milliseconds.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

data class SuggestedTimeSunEvent(
    val epochMillis: Long,
    val type: SuggestedTimeSunEventType,
)
