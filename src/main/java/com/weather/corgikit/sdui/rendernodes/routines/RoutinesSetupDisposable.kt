package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.DisposableEffectResult

import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.navigation.NavigationParameters

// Clears the routine navigation parameters when the effect is disposed.
class RoutinesSetupDisposable : DisposableEffectResult {
    override fun dispose() {
        // Both keys are removed on every disposal, so later reads of NavigationParameters no
        // longer see this setup's values.
        NavigationParameters.remove(DynamicContextParam.RoutineId)
        NavigationParameters.remove(DynamicContextParam.ActivityStartDate)
    }
}
