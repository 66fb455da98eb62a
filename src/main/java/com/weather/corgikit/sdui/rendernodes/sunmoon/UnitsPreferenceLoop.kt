/*
 * Keeps the model's preferred units field in step with the app state's units preference. It
 * suspends for as long as the app state flow keeps emitting.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.collectLatest

class UnitsPreferenceLoop(private val model: SunMoonTableViewModel) {
    suspend fun collectUnits() {
        val flow =
            model.appStateRepository.flow(::selectUnitsPreference)

        flow.collectLatest { unitPref ->
            model.unitPreferred = unitPref
        }
    }

    private companion object {
        private fun selectUnitsPreference(state: AppState): String {
            return state.upsxUnitsPreference
        }
    }
}
