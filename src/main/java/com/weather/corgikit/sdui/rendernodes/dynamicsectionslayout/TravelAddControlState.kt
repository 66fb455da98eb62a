package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * Presentation model for the overlaid Travel Add control ([DynamicSectionsLayout]).
 */
internal data class TravelAddControlState(
    val showPill: Boolean,
    val showHalo: Boolean,
    val label: String,
)
