package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TravelChicletState

/**
 * Per-leg agenda risk chiclet: `labelKey` is the chiclet label, `state` its visual tone.
 */
data class TripAgendaRisk(
    val state: TravelChicletState,
    val labelKey: String,
)
