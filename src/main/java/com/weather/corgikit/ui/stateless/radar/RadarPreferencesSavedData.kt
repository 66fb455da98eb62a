/*
 * Holds a saved-preferences message together with the label for its action.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarPreferencesSavedData(
    val message: String,
    val actionLabel: String,
)
