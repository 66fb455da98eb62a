/*
 * Shows the tropical storm pop-up for the state's storm info, and the pop-up's close action calls
 * onCloseTropical.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import com.weather.corgikit.maps.RadarViewModel
import com.weather.corgikit.sdui.rendernodes.severe.tropical.TropicalStormPopUp

internal class RadarUi13(
    private val state: RadarViewModel.UiState,
    private val onCloseTropical: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val stormInfo = state.stormInfo
        TropicalStormPopUp(
            stormInfo,
            { onCloseTropical() }
        )
    }
}
