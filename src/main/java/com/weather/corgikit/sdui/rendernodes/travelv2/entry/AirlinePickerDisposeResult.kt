/*
 * On effect disposal, calls onAirlinePickerClosed only if the captured isAirlinePickerOpen was
 * true; a closed picker reports nothing.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import androidx.compose.runtime.DisposableEffectResult

private class AirlinePickerDisposeResult(
    private val isAirlinePickerOpen: Boolean,
    private val viewModel: TravelAddFlightViewModel,
) : DisposableEffectResult {

    override fun dispose() {
        if (isAirlinePickerOpen) {
            viewModel.onAirlinePickerClosed()
        }
    }
}
