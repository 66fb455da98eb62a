/*
 * Compose effect result that tells the view model the airline picker closed on disposal, but only
 * if it was open when created.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import androidx.compose.runtime.DisposableEffectResult

class AirlinePickerDisposer(
    private val isAirlinePickerOpen: Boolean,
    private val viewModel: TravelAddFlightViewModel
) : DisposableEffectResult {
    override fun dispose() {
        if (isAirlinePickerOpen) {
            viewModel.onAirlinePickerClosed()
        }
    }
}
