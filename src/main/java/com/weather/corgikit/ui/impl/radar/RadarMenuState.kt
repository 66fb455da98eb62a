package com.weather.corgikit.ui.impl.radar

/**
 * The map-control menu's open/closed state plus how an open menu is presented
 * and whether it should scroll to the map type section.
 */
data class RadarMenuState(
    val isOpen: Boolean = false,
    val presentation: RadarMenuPresentation = RadarMenuPresentation.Sheet,
    val scrollToMapType: Boolean = false,
)
