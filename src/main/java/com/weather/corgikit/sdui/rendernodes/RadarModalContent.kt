/*
 * Shows the map menu modal for radar settings inside RewriteTheme, with the past 24 hours option
 * turned off and locate taps doing nothing.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import com.weather.corgikit.maps.MapMenuModal
import com.weather.corgikit.maps.RadarSettingsViewModel
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.resources.RewriteTheme

@Composable
fun Modal.RadarModalContent(radarSettingsViewModel: RadarSettingsViewModel) {
    RewriteTheme {
        MapMenuModal(
            radarSettingsViewModel = radarSettingsViewModel,
            shouldShowPast24Hours = false,
            onLocateClicked = {},
        )
    }
}
