/*
 * Reacts to changes in the travel flag and registration state, passing each distinct pair to
 * onUpsxRegistrationChanged for the tab.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun YouHubAgendaViewModel.observeTrips(tab: AgendaTab) {
    // collectLatest cancels the previous handler, along with any trip collection it started, when
    // a new pair arrives.
    combine(travelAgendaEnabled, appStateRepository.flow { it.upsxIsRegistered }) { enabledByFlag, isRegistered ->
        enabledByFlag to isRegistered
    }.distinctUntilChanged().collectLatest { (enabledByFlag, isRegistered) ->
        onUpsxRegistrationChanged(tab = tab, enabledByFlag = enabledByFlag, isRegistered = isRegistered)
    }
}
