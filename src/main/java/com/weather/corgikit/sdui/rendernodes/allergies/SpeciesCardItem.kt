package com.weather.corgikit.sdui.rendernodes.allergies

import com.weather.corgikit.sdui.rendernodes.risk.Risk

/**
 * UI-level wrapper bundling species type with display data and risk level
 */
data class SpeciesCardItem(
    val species: SpeciesType,
    val nameKey: String,             // L10n key for name
    val iconResName: String,         // Resource identifier for icon
    val count: Int?,
    val risk: Risk
)
