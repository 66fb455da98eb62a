/*
 * Moves saveState back to Idle when the registration flag turns true while a save is waiting on
 * registration. Other save states are left alone.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel.SaveState
import kotlinx.coroutines.flow.collectLatest

// Flip saveState back to Idle once the user completes registration while
// the save was waiting on it.
internal suspend fun TravelAddFlightViewModel.observeRegistration() {
    // A null flag is treated like false, so the state does not change.
    appStateRepository.flow { it.upsxIsRegistered }.collectLatest { isRegistered ->
        if (isRegistered == true && _uiState.value.saveState is SaveState.RegistrationRequired) {
            _uiState.value = _uiState.value.copy(saveState = SaveState.Idle)
        }
    }
}
