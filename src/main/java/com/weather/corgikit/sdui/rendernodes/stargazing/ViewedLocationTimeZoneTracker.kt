/*
 * Keeps the view model's timeZoneId matched to the viewed location's IANA time zone by collecting
 * app-state updates and parsing each zone string.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import java.time.ZoneId
import kotlinx.coroutines.flow.collectLatest

internal class ViewedLocationTimeZoneTracker(private val model: StargazingGraphViewModel) {
    suspend fun track() {
        model.appStateRepository
            .flow { state -> viewedLocationOf(state) }
            .collectLatest { viewedLocation ->
                val ianaTimeZone = viewedLocation?.ianaTimeZone.toString()
                // A missing location gives the string "null", which ZoneId.of rejects like any
                // invalid zone, so the error is logged and timeZoneId keeps its previous value.
                try {
                    model.timeZoneId = ZoneId.of(ianaTimeZone)
                } catch (e: Exception) {
                    model.logger.e("StargazingGraphViewModel", LoggingMetaTags.viewModel) {
                        "Unable to get ZoneId from viewed location: $ianaTimeZone."
                    }
                }
            }
    }

    companion object {
        internal fun viewedLocationOf(state: AppState): AppState.Location? =
            state.viewedLocation
    }
}
