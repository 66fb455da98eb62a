/*
 * Pairs one radar theme with its display label and selection flag.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarThemeOptionData(
    val theme: RadarMenuTheme,
    val label: String,
    val selected: Boolean,
)
