/*
 * Decides whether the agenda shows trips: if the flag is off or the user is not registered it
 * shows none, and otherwise it loads trips.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.coroutineScope

internal suspend fun YouHubAgendaViewModel.onUpsxRegistrationChanged(
    tab: AgendaTab,
    enabledByFlag: Boolean,
    isRegistered: Boolean?,
) {
    if (!enabledByFlag) {
        logger.d("YouHubAgendaVM", LoggingMetaTags.routines) {
            "Travel flag off — no trips on tab=$tab"
        }
        tripsUnavailable.value = false
        tripAgendaItems.value = emptyList()
        return
    }
    when {
        // A null registration counts as unregistered, and the cached details are reset so that a
        // later load doesn't show them as placeholders.
        isRegistered != true -> {
            lastTripDetails = TripAgendaDetails.none
            tripsUnavailable.value = false
            tripAgendaItems.value = emptyList()
        }
        else -> coroutineScope { loadTrips(coroutineScope = this) }
    }
}
