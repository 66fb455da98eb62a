/*
 * Holds profile display settings: locale, unit system and two autoplay flags, each with a default.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.context.AppState

data class ProfileDisplaySettingsUiState(
    val locale: String = "",
    val units: AppState.UnitSystem = AppState.UnitSystem.defaultSystem,
    val isVideoAutoplayEnabled: Boolean = false,
    val isBreakingNewsAutoplayEnabled: Boolean = false,
)
