/*
 * Suspending source of suggested-time data for a routine, optionally for a chosen date, with
 * failures returned inside Result.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.sdui.rendernodes.routines.data.Routine

import java.time.LocalDate

import kotlin.Result

interface SuggestedTimeSuitabilityProvider {
    suspend fun getSuitability(routine: Routine, selectedDate: LocalDate? = null): Result<SuggestedTimeData>
}
