package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.radar.data.RadarAccumulationModel
import com.weather.corgikit.ui.impl.radar.data.RadarDailyModel
import com.weather.corgikit.ui.impl.radar.data.RadarFifteenMinuteModel

/**
 * Snapshot of the radar drawer's data dependencies: one [UiState] per component.
 */
data class RadarDrawerState(
    val accumulation: UiState<RadarAccumulationModel> = UiState.Loading,
    val fifteenMinute: UiState<RadarFifteenMinuteModel> = UiState.Loading,
    val daily: UiState<RadarDailyModel> = UiState.Loading,
)
